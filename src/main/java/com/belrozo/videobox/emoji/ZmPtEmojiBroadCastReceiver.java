package com.belrozo.videobox.emoji;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import us.zoom.libtools.ZmBaseApplication;

/**
 * Carries emoji requests of the meeting process (load, initialize, a recently used emoji) to the
 * main process as an app-local broadcast: the ZmIpcData's type and payload travel as extras.
 */
public class ZmPtEmojiBroadCastReceiver extends BroadcastReceiver {

    public static final String ACTION = ZmPtEmojiBroadCastReceiver.class.getName();
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_DATA = "data";

    /** Sends data to this app only; nothing is sent without an application context. */
    public static void broadcast(ZmIpcData<?> data) {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TYPE, data.getType());
        intent.putExtra(EXTRA_DATA, data.getData());
        context.sendBroadcast(intent);
    }

    /** The main process registers no emoji handler in this tree, so a request is only received. */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

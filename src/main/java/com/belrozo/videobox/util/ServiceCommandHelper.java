package com.belrozo.videobox.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import us.zoom.libtools.ZmBaseApplication;

/** Sends a command Bundle to one of the app's services. */
public class ServiceCommandHelper {

    /**
     * Starts serviceClass with args put under key. A null context means the application's.
     * Nothing is sent when no context is available.
     */
    public static void sendCommand(Context context, String key, Bundle args, Class<? extends Service> serviceClass) {
        Context ctx = context != null ? context : ZmBaseApplication.getAppContext();
        if (ctx == null) {
            return;
        }
        Intent intent = new Intent(ctx, serviceClass);
        intent.putExtra(key, args);
        ctx.startService(intent);
    }
}

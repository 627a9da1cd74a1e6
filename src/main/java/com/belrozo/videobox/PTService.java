package com.belrozo.videobox;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The client (PT) process's service: a meeting outside embedded mode starts it with SERVICE_ACTION
 * so the client process keeps running beside the meeting, and the hybrid process binds it by name.
 */
public class PTService extends Service {

    public static final String SERVICE_ACTION = "com.belrozo.videobox.PTService.ACTION_START";

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}

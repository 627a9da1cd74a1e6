package us.zoom.libtools.core;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

/** Handler of one shared background thread, for callbacks that must stay off the main thread. */
public class HandlerProvider {

    private static volatile Handler handler;

    @NonNull
    public static Handler getHandler() {
        if (handler == null) {
            synchronized (HandlerProvider.class) {
                if (handler == null) {
                    HandlerThread thread = new HandlerThread("HandlerProvider");
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
        return handler;
    }
}

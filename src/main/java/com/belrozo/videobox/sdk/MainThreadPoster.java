/*
 * Keeps one Handler on the main Looper, created when the class loads; getHandler and
 * getMainHandler both return it, and post queues a Runnable on the main thread, returning false
 * when the queue refuses it.
 */
package com.belrozo.videobox.sdk;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread. */
public class MainThreadPoster {
    private static final MainThreadPoster INSTANCE = new MainThreadPoster();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static MainThreadPoster getInstance() {
        return INSTANCE;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static Handler getMainHandler() {
        return HANDLER;
    }

    public boolean post(Runnable runnable) {
        return HANDLER.post(runnable);
    }
}

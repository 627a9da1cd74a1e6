/*
 * Keeps one process-wide SDK event listener; each set replaces the previous one.
 */
package com.belrozo.videobox.sdk;

/** Holds the one SDK event listener. */
public final class SdkEventListenerHolder {
    /**
     * Volatile, so a set on one thread is seen by later reads on other threads.
     */
    private static volatile SdkEventListener listener;

    private SdkEventListenerHolder() {
    }

    public static SdkEventListener getListener() {
        return listener;
    }

    public static void setListener(SdkEventListener eventListener) {
        listener = eventListener;
    }
}

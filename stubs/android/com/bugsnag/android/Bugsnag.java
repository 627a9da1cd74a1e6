/*
 * Stand-in for the Bugsnag client (com.bugsnag:bugsnag-android), with the members the app calls.
 * The real client needs an API key from the missing native "keys" library and Bugsnag's server,
 * and refuses every call until it is started with a key; this one writes what it is given to the
 * log instead, started or not.
 */
package com.bugsnag.android;

import android.content.Context;
import android.util.Log;

public final class Bugsnag {
    private static final String TAG = "Bugsnag";
    private static String user;

    private Bugsnag() {}

    public static void start(Context context, Configuration configuration) {
        Log.i(TAG, "started");
    }

    public static void setUser(String id, String email, String name) {
        user = id;
    }

    public static void leaveBreadcrumb(String message) {
        Log.i(TAG, "breadcrumb: " + message);
    }

    public static void notify(Throwable exception, OnErrorCallback onError) {
        Event event = new Event();
        if (onError == null || onError.onError(event)) {
            Log.w(TAG, "error (user " + user + ") " + event.getMetadata(), exception);
        }
    }
}

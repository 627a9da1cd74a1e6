package com.belrozo.videobox.ptapp;

import android.os.SystemClock;

/** Keeps when the user last acted on the app's UI, the input of the automatic sign-out on inactivity. */
public class AutoLogoffChecker {
    private static final AutoLogoffChecker instance = new AutoLogoffChecker();

    private volatile long lastUserActivityTime = SystemClock.elapsedRealtime();

    private AutoLogoffChecker() {
    }

    public static AutoLogoffChecker getInstance() {
        return instance;
    }

    public void onUserActivityOnUI() {
        lastUserActivityTime = SystemClock.elapsedRealtime();
    }
}

package com.belrozo.videobox.utils.meeting;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public class MeetingCallerInfoUtil {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void runOnMainDelayed(@NonNull Runnable runnable, long delayMillis) {
        sMainHandler.postDelayed(runnable, delayMillis);
    }
}

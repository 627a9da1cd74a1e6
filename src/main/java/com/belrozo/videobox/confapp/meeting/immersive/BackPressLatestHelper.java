package com.belrozo.videobox.confapp.meeting.immersive;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Runs requests at most once per interval, dropping none of them silently: a request that comes while the interval
 * since the last run is still open is held, later requests replace it (the latest wins), and the held request runs
 * on the main thread once the interval is over.
 */
public class BackPressLatestHelper<T> {
    private final long intervalMs;
    @NonNull
    private final IRequestHandler<T> handler;
    @NonNull
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long lastRunTime = -1;
    private boolean pending = false;
    @Nullable
    private T latestParameters;
    @NonNull
    private final Runnable runPending = new Runnable() {
        @Override
        public void run() {
            T parameters = latestParameters;
            latestParameters = null;
            pending = false;
            runNow(parameters);
        }
    };

    public BackPressLatestHelper(long intervalMs, @NonNull IRequestHandler<T> handler) {
        this.intervalMs = intervalMs;
        this.handler = handler;
    }

    public void request(T newParameters) {
        if (pending) {
            latestParameters = newParameters;
            return;
        }
        long wait = lastRunTime < 0 ? 0 : lastRunTime + intervalMs - SystemClock.uptimeMillis();
        if (wait <= 0) {
            runNow(newParameters);
            return;
        }
        latestParameters = newParameters;
        pending = true;
        mainHandler.postDelayed(runPending, wait);
    }

    private void runNow(T parameters) {
        lastRunTime = SystemClock.uptimeMillis();
        handler.handleRequest(parameters);
    }
}

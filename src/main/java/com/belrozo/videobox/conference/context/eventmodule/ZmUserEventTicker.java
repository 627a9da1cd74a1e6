/*
 * Lazily created single countdown that, once started, calls every registered tick listener at a
 * fixed interval with its type and the time remaining, then stops and resets itself when the
 * remaining time runs out. The Handler is created by the first getInstance call and binds to that
 * thread's Looper, so ticks arrive on that thread.
 */
package com.belrozo.videobox.conference.context.eventmodule;

import android.os.Handler;
import android.os.Message;

import java.util.HashSet;

import us.zoom.business.interfaces.UserEventTickListener;

public class ZmUserEventTicker {


    private static final long DEFAULT_INTERVAL_MS = 1000;

    private final int mPriority = 1;
    protected long mIntervalMs = DEFAULT_INTERVAL_MS;
    protected boolean mRunning = false;
    private int mType;
    private long mRemainingMs = 0;

    /**
     * A set, so adding the same listener twice registers it once; the order of notification is not
     * defined.
     */
    private HashSet<UserEventTickListener> mListeners;

    private Handler mHandler;

    public ZmUserEventTicker() {
        mListeners = new HashSet<>();
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 1) {
                    super.handleMessage(msg);
                    return;
                }
                if (mRunning) {
                    // Listeners see the remaining time before it is reduced. start(t, 3000, 1000)
                    // notifies with 3000 at once, then 2000 and 1000, and the fourth tick stops
                    // the ticker. With 2500 they see 2500, 1500 and 500.
                    if (mRemainingMs > 0) {
                        notifyListeners();
                        mHandler.sendEmptyMessageDelayed(1, mIntervalMs);
                        mRemainingMs -= mIntervalMs;
                    } else {
                        // stop also restores the default interval and zeroes the remaining time,
                        // so a later start must supply both values again.
                        stop();
                    }
                }
            }
        };
    }

    private void notifyListeners() {
        for (UserEventTickListener listener : mListeners) {
            listener.onTick(mType, mRemainingMs);
        }
    }

    private void startTimer() {
        mRunning = true;
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessage(1);
    }

    public void addListener(UserEventTickListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(UserEventTickListener listener) {
        mListeners.remove(listener);
    }

    public static ZmUserEventTicker getInstance() {
        if (sInstance == null) {
            sInstance = new ZmUserEventTicker();
        }
        return sInstance;
    }

    /**
     * Calling this while running replaces the current countdown, because startTimer removes the
     * pending tick before posting a new one.
     */
    public void start(int type, long remainingMs, long interval) {
        mIntervalMs = interval;
        mRemainingMs = remainingMs;
        mType = type;
        startTimer();
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacksAndMessages(null);
        mIntervalMs = DEFAULT_INTERVAL_MS;
        mRemainingMs = 0;
    }


    static private ZmUserEventTicker sInstance = null;
}

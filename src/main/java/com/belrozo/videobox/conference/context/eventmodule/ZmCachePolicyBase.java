/*
 * Periodic flush driver for the cache policies. After scheduleFlush, a Handler message with what
 * == 1 runs flush at once and then reposts itself every mDelayMs until stop clears mStarted and
 * removes pending messages. Subclasses own the buffered data and decide inside flush what to hand
 * on.
 */
package com.belrozo.videobox.conference.context.eventmodule;

import android.os.Handler;
import android.os.Message;

abstract public class ZmCachePolicyBase {

    private static final int DEFAULT_DELAY_MS = 300;

    private final int mPriority;


    /**
     * Can be changed by subclasses at run time; the handler reads it again on every repost.
     */
    protected long mDelayMs;

    /**
     * Keeps the delay given at construction so a subclass can restore mDelayMs after changing it.
     */
    protected final long mIntervalMs;
    protected boolean mStarted;

    public int mType;

    private Handler mHandler;

    public ZmCachePolicyBase() {
        this(1);
    }

    public ZmCachePolicyBase(int type) {
        this(type, DEFAULT_DELAY_MS);
    }

    public ZmCachePolicyBase(int type, long delay) {
        mPriority = 1;
        mDelayMs = DEFAULT_DELAY_MS; // 默认300ms调用一次
        mStarted = false;
        // A Handler built with no Looper argument binds to the constructing thread's Looper, so
        // the policy must be created on a thread that has one, and flush runs on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 1) {
                    super.handleMessage(msg);
                    return;
                }
                if (mStarted) {
                    flush();
                    // Reposting only while mStarted is set lets stop end the loop even if a
                    // message was already being handled.
                    mHandler.sendEmptyMessageDelayed(1, mDelayMs);
                }
            }
        };
        // Overrides the default set a few lines earlier with the delay passed in.
        mDelayMs = delay;
        mIntervalMs = delay;
        mType = type;
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    protected void scheduleFlush() {
        mStarted = true;
        // Removing any pending tick before sending a new one keeps a second call from starting a
        // second, parallel flush loop.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessage(1);
    }

    protected abstract void flush();
}

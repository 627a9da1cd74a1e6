/*
 * First step of a summary status change: when run, it posts a StatusChangedNotifier to the main
 * thread poster, so listeners are called only after a second post.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.sdk.MainThreadPoster;

class StatusChangedRunnable implements Runnable {
    final SmartSummaryListener listener;
    final boolean isStarted;

    StatusChangedRunnable(SmartSummaryListener listener, boolean isStarted) {
        this.listener = listener;
        this.isStarted = isStarted;
    }

    @Override
    public void run() {
        MainThreadPoster.getInstance().post(new StatusChangedNotifier(this));
    }
}

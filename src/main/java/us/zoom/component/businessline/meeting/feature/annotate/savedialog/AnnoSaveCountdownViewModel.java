/*
 * Tracks a fixed 30-second countdown from a wall-clock start time, where 0 means not started.
 * Before start, remainingMillis counts the whole clock value as elapsed and so returns 0, which
 * makes isExpired true. Twelve seconds after start it returns 18000.
 */
package us.zoom.component.businessline.meeting.feature.annotate.savedialog;

import androidx.lifecycle.ViewModel;

public class AnnoSaveCountdownViewModel extends ViewModel {

    private static final long DEFAULT_DURATION_MILLIS = 30000; // 30 seconds

    private final long durationMillis;
    private long startTime;

    public AnnoSaveCountdownViewModel() {
        this.durationMillis = DEFAULT_DURATION_MILLIS;
    }

    public long remainingMillis() {
        long elapsed = System.currentTimeMillis() - startTime;
        return Math.max(durationMillis - elapsed, 0);
    }

    public boolean isStarted() {
        return this.startTime != 0;
    }

    public boolean isExpired() {
        return remainingMillis() <= 0;
    }

    public void reset() {
        this.startTime = 0;
    }

    public void start() {
        this.startTime = System.currentTimeMillis();
    }
}

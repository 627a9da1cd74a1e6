package com.belrozo.videobox.conference.model.data;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.Nullable;

/**
 * Mutable status holder in which 0 means inactive.
 */
public class ConfStatus {
    private int status = 0;
    private boolean enabled = false;

    private boolean finished = false;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return this.status;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isStatusFive() {
        return status == 5;
    }

    /**
     * True for any nonzero status, including the 6 set by markFinished.
     */
    public boolean isActive() {
        return status != 0;
    }

    /**
     * Returns every field to its initial value.
     */
    public void reset() {
        status = 0;
        finished = false;
        enabled = false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Sets status and finished together, so isActive stays true until reset.
     */
    public void markFinished() {
        status = 6;
        finished = true;
    }

    /** Whether the given activity shows in picture-in-picture; false without one or below Android 7. */
    public boolean isInPipMode(@Nullable Activity activity) {
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInPictureInPictureMode();
    }
}

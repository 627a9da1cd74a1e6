/*
 * Mutable conference status holder: an int status starting at 0, an enabled flag and a finished
 * flag. isActive is true for any nonzero status. markFinished sets status 6 and finished together,
 * and reset puts all three back to their defaults.
 */
package com.belrozo.videobox.conference.model.data;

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

    public boolean isActive() {
        return status != 0;
    }

    public void reset() {
        status = 0;
        finished = false;
        enabled = false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void markFinished() {
        status = 6;
        finished = true;
    }

}

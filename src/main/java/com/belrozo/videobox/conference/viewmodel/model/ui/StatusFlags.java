/*
 * Mutable duration, enabled and hidden values, starting at 0, false and false.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class StatusFlags {
    private long duration;
    private boolean enabled;
    private boolean hidden;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHidden() {
        return hidden;
    }

    public long getDuration() {
        return duration;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}

/*
 * Mutable enabled flag and level, starting at false and 0.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class LevelInfo {
    private boolean enabled;
    private int     level;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

}

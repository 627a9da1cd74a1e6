/*
 * A name with a time value and an enabled flag. All three can be changed after construction.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class NamedTimeInfo {
    private long time;
    private boolean enabled;
    private String name;

    /**
     * Stores the values as given; a null name stays null.
     */
    public NamedTimeInfo(long time, boolean enabled, String name) {
        this.time = time;
        this.enabled = enabled;
        this.name = name;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }
}

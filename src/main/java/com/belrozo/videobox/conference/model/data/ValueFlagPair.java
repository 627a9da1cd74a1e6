/*
 * Mutable pairing of a long value with an enabled flag, where both parts can be changed after
 * construction through their setters.
 */
package com.belrozo.videobox.conference.model.data;

public class ValueFlagPair {
    private long value;
    private boolean enabled;

    public ValueFlagPair(long value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }

    public long getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

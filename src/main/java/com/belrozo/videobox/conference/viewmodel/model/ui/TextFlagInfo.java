/*
 * Fixed text paired with an enabled flag.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class TextFlagInfo {
    private String text;
    private boolean enabled;

    public TextFlagInfo(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }

    public String getText() {
        return text;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

package com.belrozo.videobox.conference.viewmodel.model.ui;

/**
 * Mutable title with enabled and visible flags. Both flags start false and the title starts null.
 */
public class ToggleInfo {
    private String title;
    private boolean enabled = false;
    private boolean visible = false;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getTitle() {
        return title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }



    public void setTitle(String title) {
        this.title = title;
    }
}

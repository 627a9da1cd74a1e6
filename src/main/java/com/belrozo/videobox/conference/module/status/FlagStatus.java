/*
 * Holds two independent scene flags, visible and locked, set one at a time or together through
 * setSceneFlags.
 */
package com.belrozo.videobox.conference.module.status;

public class FlagStatus implements StatusComponent {

    private boolean visible = false;

    private boolean locked = false;

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setLocked(boolean b) {
        locked = b;
    }

    /** Sets both scene flags at once (the watch-webinar switch clears them). */
    public void setSceneFlags(boolean visible, boolean locked) {
        this.visible = visible;
        this.locked = locked;
    }

    /**
     * Empty, so both flags keep their values across a release; setSceneFlags(false, false) is what
     * clears them.
     */
    @Override
    public void release() {
    }
}

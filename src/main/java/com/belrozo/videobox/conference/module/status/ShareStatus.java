/*
 * Tracks screen-share state: running, ready and focus flags, a stopped marker that outlives the
 * running flag, the share screen's left-top offset and a render handle. isActive combines running
 * with the stopped marker, which only setRunning changes.
 */
package com.belrozo.videobox.conference.module.status;

import us.zoom.core.helper.Logger2;

public class ShareStatus implements StatusComponent {

    private final String shareTag = "ZmShareStatus";

    private boolean running = false;

    /**
     * Changed only by setRunning when its value is false; release does not touch it.
     */
    private boolean shareStopped = false;

    private boolean shareReady = false;

    private boolean shareFocused = false;

    private int[] shareScreenLeftTopOffset = new int[2];

    private long mainShareRenderHandle;

    private boolean directShareOnGreenRoom = false;

    public void setShareReady(boolean ready) {
        shareReady = ready;
    }

    public void setShareFocused(boolean focused) {
        this.shareFocused = focused;
    }

    public boolean isShareReady() {
        return this.shareReady;
    }

    public boolean isShareFocused() {
        return this.shareFocused;
    }

    public boolean isRunning() {
        return this.running;
    }

    /**
     * True while sharing runs, and also after a stop recorded with sharingStoppedState true, until
     * a later setRunning(false, false).
     */
    public boolean isActive() {
        return running || shareStopped;
    }

    @Override
    public void release() {
        this.running = false;
        this.shareReady = false;
        this.shareFocused = false;
        this.directShareOnGreenRoom = false;
    }

    public void setDirectShareOnGreenRoom(boolean directShare) {
        this.directShareOnGreenRoom = directShare;
    }

    /**
     * With value true, running is set and shareStopped is left unchanged; with value false,
     * shareStopped takes sharingStoppedState. Example: setRunning(false, true) makes isRunning
     * false and isActive true.
     */
    public void setRunning(boolean value, boolean sharingStoppedState) {
        this.running = value;
        if (sharingStoppedState && !value) {
            shareStopped = true;
        } else if (!sharingStoppedState && !value) {
            shareStopped = false;
        }
    }

    /**
     * Returns the stored array itself, so writes by the caller change the offset held here.
     */
    public int[] getShareScreenLeftTopOffset() {
        return shareScreenLeftTopOffset;
    }
    public long getMainAnnotationFocusHandle() {
        Logger2.debug(shareTag, "getMainShareRenderHandle() called, mainShareRenderHandle = [" + mainShareRenderHandle + "]");
        return mainShareRenderHandle;
    }

    public void setMainAnnotationFocusHandle(long mainShareRenderHandle) {
        Logger2.debug(shareTag, "setMainShareRenderHandle() called with: mainShareRenderHandle = [" + mainShareRenderHandle + "]");
        this.mainShareRenderHandle = mainShareRenderHandle;
    }

    public void setShareScreenLeftTopOffset(int[] offset) {
        // offset must be non-null with at least two elements, or the logging throws before the
        // store; the array is kept by reference.
        Logger2.info(shareTag, "setShareScreenLeftTopOffset left=" + offset[0] + " top=" + offset[1]);
        shareScreenLeftTopOffset = offset;
    }
}

/*
 * Mutable flags that tell the screen how to present a room. It holds visibility and focus for a
 * waiting view and a sharing view, plus request flags for refreshing the toolbar or share button,
 * showing a paused tip, and the paused state. Every flag starts false. Each pair of visibility and
 * focus flags is independent, so nothing here stops both views from being visible or focused at
 * the same time.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class PresentRoomUIInfo {
    /**
     * Whether the waiting view should be shown. Read through getVisibleForWaitingView.
     */
    private boolean isVisibleForWaitingView;
    /**
     * Whether the sharing view should be shown. Read through getVisibleForSharingView.
     */
    private boolean isVisibleForSharingView;

    /**
     * Whether the waiting view should take focus.
     */
    private boolean isFocusForWaitingView;
    /**
     * Whether the sharing view should take focus.
     */
    private boolean isFocusForSharingView;

    /** What the room status asks the screen to refresh or show; set only by the present view model. */
    private boolean refreshToolbar;
    private boolean refreshShareButton;
    private boolean showPausedTip;
    private boolean paused;

    public boolean getFocusForSharingView() {
        return this.isFocusForSharingView;
    }

    public boolean getFocusForWaitingView() {
        return this.isFocusForWaitingView;
    }

    public boolean getVisibleForSharingView() {
        return this.isVisibleForSharingView;
    }

    public boolean getVisibleForWaitingView() {
        return this.isVisibleForWaitingView;
    }

    @Override
    public String toString() {
        // Prints only the four visibility and focus flags. The refresh, paused-tip and paused
        // flags are not in the output.
        return "ZmPresentRoomUIInfo{" +
                "isVisibleForWaitingView=" + isVisibleForWaitingView +
                ", isVisibleForSharingView=" + isVisibleForSharingView +
                ", isFocusForWaitingView=" + isFocusForWaitingView +
                ", isFocusForSharingView=" + isFocusForSharingView +
                '}';
    }

    public void setFocusForSharingView(boolean focusForSharingView) {
        this.isFocusForSharingView = focusForSharingView;
    }

    public void setFocusForWaitingView(boolean focusForWaitingView) {
        this.isFocusForWaitingView = focusForWaitingView;
    }

    public void setVisibleForSharingView(boolean visibleForSharingView) {
        this.isVisibleForSharingView = visibleForSharingView;
    }

    public void setVisibleForWaitingView(boolean visibleForWaitingView) {
        this.isVisibleForWaitingView = visibleForWaitingView;
    }

    public void setRefreshToolbar(boolean refreshToolbar) {
        this.refreshToolbar = refreshToolbar;
    }

    public void setRefreshShareButton(boolean refreshShareButton) {
        this.refreshShareButton = refreshShareButton;
    }

    public void setShowPausedTip(boolean showPausedTip) {
        this.showPausedTip = showPausedTip;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}

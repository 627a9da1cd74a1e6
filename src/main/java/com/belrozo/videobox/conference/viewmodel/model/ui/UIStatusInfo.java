/*
 * Mutable snapshot of the meeting screen state: view mode, whether the connecting or rejoin prompt
 * shows, the rejoin title and message ids, audio and video mute, and optional breakout-room
 * details. The defaults show the connecting prompt and hide the rejoin prompt, with nothing muted
 * and no breakout details. A nested class holds the breakout-room enabled flag and room count.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;

public class UIStatusInfo {
    /**
     * Null until setViewMode runs.
     */
    private ZmConfViewMode viewMode;
    /**
     * Starts true, so a fresh instance asks for the connecting view.
     */
    private boolean showConnecting = true;
    private boolean showRejoin = false;
    /**
     * 0 until setRejoinTitleId runs, so read it only when showRejoin is true.
     */
    private int rejoinTitleId;
    /**
     * 0 until setRejoinMessageId runs.
     */
    private int rejoinMessageId;
    private boolean audioMuted = false;
    private boolean videoMuted = false;
    /**
     * Null means there is no breakout-room information. getBoInfo hands back null in that case.
     */
    private BoUIStatusInfo boInfo = null;

    public BoUIStatusInfo getBoInfo() {
        return boInfo;
    }

    public int getRejoinMessageId() {
        return rejoinMessageId;
    }

    public int getRejoinTitleId() {
        return rejoinTitleId;
    }

    public ZmConfViewMode getViewMode() {
        return viewMode;
    }

    public boolean isAudioMuted() {
        return audioMuted;
    }

    public boolean isShowConnecting() {
        return showConnecting;
    }

    public boolean isShowRejoin() {
        return showRejoin;
    }

    public boolean isVideoMuted() {
        return videoMuted;
    }

    @Override
    public String toString() {
        // A null viewMode prints as an empty string. boInfo prints with the default Object form,
        // since BoUIStatusInfo has no toString of its own.
        return "ZmUIStatusInfo{" +
                "mViewMode=" + (viewMode == null ? "" : viewMode.name()) +
                ", isShowConnecting=" + showConnecting +
                ", isShowRejoin=" + showRejoin +
                ", txtRejoinMsgTitle=" + rejoinTitleId +
                ", txtRejoinMsgMessage=" + rejoinMessageId +
                ", isAudioMuted=" + audioMuted +
                ", isVideoMuted=" + videoMuted +
                ", mBOUIStatusInfo=" + boInfo +
                '}';
    }

    public void setViewMode(ZmConfViewMode viewMode) {
        this.viewMode = viewMode;
    }

    public void setShowConnecting(boolean showConnecting) {
        this.showConnecting = showConnecting;
    }

    public void setShowRejoin(boolean showRejoin) {
        this.showRejoin = showRejoin;
    }

    public void setVideoMuted(boolean videoMuted) {
        this.videoMuted = videoMuted;
    }

    public void setRejoinMessageId(int rejoinMessageId) {
        this.rejoinMessageId = rejoinMessageId;
    }

    public void setRejoinTitleId(int rejoinTitleId) {
        this.rejoinTitleId = rejoinTitleId;
    }

    public void setAudioMuted(boolean audioMuted) {
        this.audioMuted = audioMuted;
    }

    public void setBoInfo(BoUIStatusInfo mBOUIStatusInfo) {
        this.boInfo = mBOUIStatusInfo;
    }

    /**
     * Breakout-room state: enabled flag and room count, starting at false and 0.
     */
    public static class BoUIStatusInfo {
        private boolean enabled;
        private int roomCount;

        public int getRoomCount() {
            return roomCount;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setRoomCount(int roomCount) {
            this.roomCount = roomCount;
        }
    }
}

package com.belrozo.videobox.view.panel;

/** Which leave panel a leave container shows. */
public enum LeaveMeetingType {
    NORMAL_MEETING_LEAVE
}

package com.belrozo.videobox.view.panel;

/** The button tapped on a leave panel (normal meeting, breakout room or personal breakout room). */
public enum LeaveBtnAction {
    NORMAL_LEAVE_MEETING_BTN,
    NORMAL_LEAVE_WITH_CALL_BTN,
    NORMAL_END_MEETING_BTN,
    NORMAL_END_WEBINAR_ATTENDEES_BTN,
    BO_LEAVE_BO_BTN,
    BO_LEAVE_MEETING_BTN,
    BO_END_MEETING_BTN,
    PBO_LEAVE_PBO_BTN
}

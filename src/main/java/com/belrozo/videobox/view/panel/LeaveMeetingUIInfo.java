package com.belrozo.videobox.view.panel;

/** The value posted under SHOW_LEAVE_MEETING_UI and handed to the active leave container. */
public class LeaveMeetingUIInfo {
}

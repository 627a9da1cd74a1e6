package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.config.ConfigOptionUtils;

/** How the meeting is left. */
public class MeetingLeaveHelper {

    /**
     * Leaving (and accepting a call that ends this meeting) goes through the conference LeaveViewModel,
     * part of the new meeting structure, when that structure is in use.
     */
    public static boolean useLeaveViewModel() {
        return ConfigOptionUtils.isNewMeetingStructureEnabled();
    }
}

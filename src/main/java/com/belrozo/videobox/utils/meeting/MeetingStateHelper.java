package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** States of meeting menu items. */
public class MeetingStateHelper {

    public static final int STATE_HIDDEN = 0;
    public static final int STATE_ENABLED = 1;
    public static final int STATE_DISABLED = 2;

    /**
     * The "request the host to record" item: hidden when the meeting doesn't let participants ask the host to
     * record, shown disabled while a recording is already on, else enabled.
     */
    public static int getRequestRecordState() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        if (confContext == null || !confContext.isRequestHostRecordEnabled()) {
            return STATE_HIDDEN;
        }
        return ConfHelper2.isRecordingOn() ? STATE_DISABLED : STATE_ENABLED;
    }
}

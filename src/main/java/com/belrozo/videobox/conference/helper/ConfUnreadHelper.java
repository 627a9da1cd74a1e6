package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** Q&A state of the meeting, answered by the default conference instance's Q&A component. */
public class ConfUnreadHelper {

    private ConfUnreadHelper() {
    }

    /** The Q&A stream is taken over by another client; false without a Q&A component. */
    public static boolean isStreamConflict() {
        ZoomQAComponent qaComponent = ConfInstMgr.getInstance().getDefaultConfInst().getQAComponent();
        return qaComponent != null && qaComponent.isStreamConflict();
    }
}

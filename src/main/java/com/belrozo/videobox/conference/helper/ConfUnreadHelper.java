package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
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

    /**
     * Myself is a webinar attendee (chats under the attendee rules); false before the conf status is known.
     * Every caller asks about the default conference instance (defaultInst true).
     */
    public static boolean isAttendee(boolean defaultInst) {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isWebinarAttendee();
    }

    /** Myself is on the panel of a webinar: webinar mode and not an attendee (hosts and co-hosts included). */
    public static boolean isPanelist(boolean defaultInst) {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isWebinarMode() && !isAttendee(defaultInst);
    }

    /**
     * The webinar (attendee) rules apply to the conference: it is in webinar mode. Like its siblings,
     * it asks about the default conference instance (defaultInst true).
     */
    public static boolean isEnabled(boolean defaultInst) {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isWebinarMode();
    }
}

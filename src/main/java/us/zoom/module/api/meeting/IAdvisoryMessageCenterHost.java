package us.zoom.module.api.meeting;

import us.zoom.uicommon.activity.ZMActivity;

/** Host of the meeting's advisory messages. */
public interface IAdvisoryMessageCenterHost {

    /** Shows the captions turned-on tips on the activity if the host has them to show; true when shown. */
    boolean tryShowCCTurnOnTips(ZMActivity activity);
}

package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.component.businessline.meeting.utils.ZmShareUtils;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;

/** Share state of the current meeting as the share screens ask for it. */
public class ShareStatusUtils {

    /** Whether I may start a (screen/app) share now in the default meeting instance. */
    public static boolean isShareAllowed() {
        int confInstType = ConfInstMgr.getInstance().getDefaultConfInst().getConfinstType();
        return ZmShareUtils.INSTANCE.isShareModeAllowed(ConfInstInfoKt.getConfInstInfo(confInstType), false, false);
    }
}

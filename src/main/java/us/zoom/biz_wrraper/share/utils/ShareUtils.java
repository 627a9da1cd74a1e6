/*
 * Decides whether screen sharing may be offered by checking the scene, the conference context, the
 * meeting parameters and a stored preference, in that order.
 */
package us.zoom.biz_wrraper.share.utils;

import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.libtools.storage.PreferenceUtil;

public class ShareUtils {

    /**
     * The checks short-circuit, so confParams is dereferenced only after the scene and context
     * checks pass. The hide-share-button preference, which defaults to false, decides last.
     */
    public static boolean isShareAllowed(ConfParams confParams) {
        if (ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting()) {
            return false;
        }
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext == null) {
            return false;
        }
        if (defaultConfContext.isScreenShareDisabled()) {
            return false;
        }
        if (confParams.isShareButtonDisabled()) {
            return false;
        }
        return !PreferenceUtil.readBooleanValue("sdk_hide_share_button_in_meeting_toolbar", false);
    }
}

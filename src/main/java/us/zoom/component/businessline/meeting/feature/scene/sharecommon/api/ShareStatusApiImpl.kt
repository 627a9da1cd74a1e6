/*
 * Answers ShareStateApi queries by mapping most of them to a ConfTypeUtils conference-type check
 * or a ZmShareUtils flag, while several return constants. isSmallMeeting combines four of these
 * queries. setShareFlag does not store the flag; it returns the user to the conference instead.
 */
package us.zoom.component.businessline.meeting.feature.scene.sharecommon.api

import androidx.fragment.app.FragmentActivity
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.component.businessline.meeting.utils.ShareReturnHelper
import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.share.base.api.ShareStateApi

class ShareStatusApiImpl : ShareStateApi {

    override fun setShareFlag(flag: Int) {
        ShareReturnHelper.returnToConfByIntegrationActivity()
    }

    override fun getSharePermission(): Int {
        return ZmShareUtils.getProctoringSharePermission()
    }

    override fun attachFragmentActivity(fragmentActivity: FragmentActivity) {
    }

    /**
     * Falls back to 1 when there is no current conference info, the same type
     * ShareSourceQueryApiImpl uses for its source count.
     */
    override fun getConfInstType(): Int {
        val item = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        return item?.confInstType ?: 1
    }

    override fun isShareLocked(): Boolean {
        return ConfTypeUtils.isInLobby()
    }

    override fun isSmallMeeting(): Boolean {
        // isShareRecording is always false, so this is true when the conference is a webinar,
        // interpretation or training conference.
        return isPresenterMode() || isShareRecording() || isMultiShareEnabled() || isShareVideoOn()
    }

    override fun isPresenterMode(): Boolean {
        return ConfTypeUtils.isWebinarConf()
    }

    override fun isMultiShareEnabled(): Boolean {
        return ConfTypeUtils.isInterpretConf()
    }

    override fun isShareRecording(): Boolean = false

    override fun isShareVideoOn(): Boolean = ConfTypeUtils.isTrainingConf()

    override fun isAnnotationEnabled(): Boolean = false

    override fun isFullScreenModeStarted(): Boolean {
        return ZmShareUtils.isProctoringEnabled()
    }

    /**
     * Returns an empty string, never null.
     */
    override fun getBacksplashPath(): String = ""

    override fun isDirectShareClient(): Boolean = false

    override fun isDirectShareClientInConfContext(): Boolean {
        return false
    }

    override fun syncDirectShareClientStatus() {

    }

    override fun isFullScreenModeEnterFullShareScreen(): Boolean = false

    override fun isShareAllowed(): Boolean = false

    override fun isShareRestricted(): Boolean = false

    /**
     * Reads isShareOutActive, the same flag ShareSourceApiImpl.isAnyShareActive returns.
     */
    override fun isShareMuted(): Boolean {
        return ZmShareUtils.isShareOutActive()
    }

    override fun isShareAudioOn(): Boolean = false

    override fun isPTLogin(): Boolean {
        return MeetingActionUtils.isPTLogin()
    }
}

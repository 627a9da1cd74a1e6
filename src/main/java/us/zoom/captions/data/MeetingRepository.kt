/*
 * Gathers meeting lookups from ConfInstMgr, ConfHelper2, CaptionHelper, GRMgr and the
 * IZmMeetingService obtained through ServiceBridge, so CaptionController reads conference state
 * through one object. It holds no fields, so each call reads current values; where a lookup is
 * nullable, the method returns false or does nothing.
 */
package us.zoom.captions.data

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.CmmConfLTTMgr
import com.belrozo.videobox.confapp.gr.GRMgr
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManager
import com.belrozo.videobox.conference.helper.BoStatusHelper
import com.belrozo.videobox.conference.helper.CaptionHelper
import com.belrozo.videobox.conference.helper.ConfHelper
import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.meeting.IZmMeetingService

class MeetingRepository {

    /**
     * Looked up anew on each access; with no registered service the UI calls are skipped and
     * isMultitaskEnabled returns false.
     */
    private val meetingService: IZmMeetingService?
        get() = ServiceBridge.getInstance().getService(IZmMeetingService::class.java)

    /**
     * Uses the current conference instance, not the instance type chosen in getConfLttMgr.
     */
    fun getClosedCaptionMessageCount(): Int {
        return ConfInstMgr.getInstance().getCurrentConfInst().getClosedCaptionMessageCount()
    }

    fun showFullTranslationUi(activity: FragmentActivity) {
        meetingService?.showFullTranslationUI(activity)
    }

    fun hideCaptions(activity: FragmentActivity) {
        meetingService?.hideCaptions(activity)
    }

    fun isCaptionsDisabledInMeeting() = ConfHelper2.isCaptionsDisabledInMeeting()

    fun isLiveCaptionsSupported() =
        ConfInstMgr.getInstance().getConfStatusHelper().isLiveCaptionsSupported()

    fun isLttEnabledForUser() = ConfHelper2.isLttEnabledForUser()

    fun getConfLttMgr(): CmmConfLTTMgr? {
        // Picks type 5 if in a new breakout meeting, else 8 if in a breakout meeting, else 1; the
        // first check wins when both hold.
        val instType = if (ConfHelper.isInNewBOMeeting()) 5 else if (BoStatusHelper.isInBoMeeting()) 8 else 1
        return ConfInstMgr.getInstance().getConfInst(instType).getConfLTTMgr()
    }

    fun isCaptionsHidden(): Boolean {
        // Any value other than -1, including 0, counts as not hidden.
        return ConfMultiInstStorageManager.instance().getSharedStorage().showCaptionType == -1
    }

    fun isLttRestricted() = ConfHelper2.isLttRestricted()

    fun isInGroupRoom(): Boolean {
        return GRMgr.getInstance().isInGR
    }

    fun isCaptionsDisabledByHost() = ConfHelper2.isCaptionsDisabledByHost()

    fun isCaptionsAllowedByServer() = ConfHelper2.isCaptionsAllowedByServer()

    fun isLiveTranscriptionActive(): Boolean {
        // False when the default status is null or its status is anything but 1.
        return ConfInstMgr.getInstance().defaultConfStatus?.liveTranscriptionStatus == 1
    }

    fun isMmrDisablingLttCaptions(): Boolean {
        return ConfInstMgr.getInstance().defaultConfContext?.isMMRSupportDisableLTTCaptions
            ?: false
    }

    fun isCaptionsRecordingOn() = CaptionHelper.isCaptionsRecordingOn()

    fun isMultitaskEnabled(): Boolean {
        return meetingService?.isMultitaskEnabled ?: false
    }

    fun isHostUser(): Boolean {
        return ConfInstMgr.getInstance().defaultConfStatus?.isHost ?: false
    }

    fun isLttSessionActive(): Boolean {
        return ConfHelper2.isLttSessionActive()
    }

    fun isSpeakingLanguageLockedByHost() = getConfLttMgr()?.isSpeakingLanguageLockedByHost ?: false

    fun isSpeakingLanguageSelectable(): Boolean {
        return ConfHelper2.isSpeakingLanguageSelectable()
    }

    fun isWebinarWaiting(): Boolean {
        // True only for a webinar whose meetingWaitStatus is 3.
        val confStatus = ConfInstMgr.getInstance().defaultConfContext ?: return false
        val meetingItem = confStatus.meetingItem ?: return false
        val isWaiting = meetingItem.meetingWaitStatus
        return confStatus.isWebinar && isWaiting == 3
    }
}

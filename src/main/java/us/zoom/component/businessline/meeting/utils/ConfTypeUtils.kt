/*
 * Answers yes/no questions about the conference by asking the meeting SDK container for a
 * conference instance on every call and passing it to the info query, the meeting actions or the
 * config API; nothing is kept between calls. Most checks use the pending instance. The type checks
 * (isWebinarConf, isMeetingConf, isInterpretConf, isTrainingConf) use the current instance, which
 * can be null, and compare its confInstType to a fixed number. Composite checks such as
 * isWebinarType, isSpecialConf, needsRecordingConsent and isPureMeetingConf are built from the
 * single queries, so changing one query also changes their results.
 */
package us.zoom.component.businessline.meeting.utils

import kotlin.jvm.JvmStatic
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingActions

object ConfTypeUtils {

    private const val TAG = "ZmConfTypeUtils"

    @JvmStatic
    fun isAdvancedMeeting(): Boolean {
        val meetingSDKMgr = MeetingSDKMgr
        val currentConfInstInfo = MeetingSDKMgr.getSdkContainer().meeting
            .getPendingConfInstInfo()
        return MeetingSDKMgr.getSdkContainer().meeting
            .getInfoQuery()
            .isRemoteControlEnabled(currentConfInstInfo)
    }

    @JvmStatic
    fun isWebinarType(): Boolean {
        val meetingSDKMgr = MeetingSDKMgr
        val currentConfInstInfo = MeetingSDKMgr.getSdkContainer().meeting
            .getPendingConfInstInfo()
        val actionsB: MeetingActions = MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()
        // The getRequestCount value is compared to 8 and 9 as a conf type. With 8 the result is
        // true at once and isAdvancedMeeting is never called; any other value falls through to
        // isAdvancedMeeting.
        val confType: Int = actionsB.getRequestCount(currentConfInstInfo)
        return (confType == 8) || (confType == 9) || isAdvancedMeeting()
    }

    /**
     * Whether the breakout rooms still need to be built; isHostInRoom is the BO control native's
     * needToBeBuild.
     */
    fun isNeedBuild(): Boolean {
        // Reads a property of the breakout room controller directly; no conference instance is
        // fetched.
        return MeetingSDKMgr.getSdkContainer().breakout.getBreakoutRoomController().isHostInRoom
    }

    fun isRoomOpen(): Boolean {
        val meetingSDKMgr = MeetingSDKMgr
        val currentConfInstInfo = MeetingSDKMgr.getSdkContainer().meeting
            .getPendingConfInstInfo()
        return MeetingSDKMgr.getSdkContainer().meeting
            .getInfoQuery().isBackgroundMode(currentConfInstInfo)
    }

    fun isMeetingPaused(): Boolean {
        val meetingSDKMgr = MeetingSDKMgr
        val currentConfInstInfo = MeetingSDKMgr.getSdkContainer().meeting
            .getPendingConfInstInfo()
        return MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery().isEmbeddedApp(currentConfInstInfo)
    }

    fun isMeetingRecording(): Boolean {
        val meetingSDKMgr = MeetingSDKMgr
        val currentConfInstInfo = MeetingSDKMgr.getSdkContainer().meeting
            .getPendingConfInstInfo()
        return MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery().isTerminateAllowed(currentConfInstInfo)
    }

    fun isWebinarConf(): Boolean {
        val currentConfInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        // A null current instance gives false instead of throwing. The three type checks below
        // follow the same pattern with types 1, 5 and 8.
        return currentConfInstInfo != null && currentConfInstInfo.confInstType == 4
    }

    fun isMeetingConf(): Boolean {
        val currentConfInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        return currentConfInstInfo != null && currentConfInstInfo.confInstType == 1
    }

    fun isInterpretConf(): Boolean {
        val currentConfInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        return currentConfInstInfo != null && currentConfInstInfo.confInstType == 5
    }

    fun isTrainingConf(): Boolean {
        val currentConfInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        return currentConfInstInfo != null && currentConfInstInfo.confInstType == 8
    }

    fun isSpecialConf(): Boolean {
        // All four checks run before they are combined, so each SDK query is made even when the
        // first one is already true. Any single true value makes the conference special.
        val isWebinarConf = isWebinarConf()
        val isBoConf: Boolean = CreateBoUtils.isBoSupported()
        val isInterpreterConf = isInterpretConf()
        val isTrainingConf = isTrainingConf()
        return isWebinarConf || isBoConf || isInterpreterConf || isTrainingConf
    }

    fun needsRecordingConsent(): Boolean {
        val meetingSDKMgr = MeetingSDKMgr
        val currentConfInstInfo = MeetingSDKMgr.getSdkContainer().meeting
            .getPendingConfInstInfo()
        val apiE = MeetingSDKMgr.getSdkContainer().meeting.getConfigApi()
        val infoQuery = MeetingSDKMgr.getSdkContainer().meeting
            .getInfoQuery()
        val isLocalRecordOn: Boolean = infoQuery.isFileTransferEnabled(currentConfInstInfo)
        val isRecordingInProgress: Boolean = infoQuery.isRecordingInProgress(currentConfInstInfo)
        // First path: true when isFileTransferEnabled is true and isRecordingInProgress is false.
        // Example: true and false gives true, and that alone makes the method return true.
        val showRecordingConsentPanel = isLocalRecordOn && !isRecordingInProgress
        val recordAllowed: Boolean = infoQuery.isSafeMode(currentConfInstInfo)
        val inRecordAllowedPanel: Boolean = apiE.isMeetingConnected(currentConfInstInfo)
        // Second path: isSafeMode and isMeetingConnected must both be true for the same pending
        // instance.
        val showRecordAllowedColor = recordAllowed && inRecordAllowedPanel
        return showRecordingConsentPanel || showRecordAllowedColor
    }

    fun isPureMeetingConf(): Boolean {
        // Order matters. In the lobby the result is false whatever isMeetingRecording says;
        // outside the lobby it is the negation of isMeetingRecording.
        if (isInLobby()) {
            return false
        } else return !isMeetingRecording()
    }

    fun isInLobby(): Boolean {
        val meetingSDKMgr = MeetingSDKMgr
        val currentConfInstInfo = MeetingSDKMgr.getSdkContainer().meeting
            .getPendingConfInstInfo()
        return MeetingSDKMgr.getSdkContainer().meeting
            .getInfoQuery().isEndToEndChat(currentConfInstInfo)
    }

    fun isHostNotJoined(): Boolean {
        val meetingSDKMgr = MeetingSDKMgr
        val currentConfInstInfo = MeetingSDKMgr.getSdkContainer().meeting
            .getPendingConfInstInfo()
        val actionsB: MeetingActions = MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()
        // The answer is isAllowedToSpeak from the meeting actions, for the pending instance.
        val isHostNotJoined: Boolean = actionsB.isAllowedToSpeak(currentConfInstInfo)
        return isHostNotJoined
    }

    fun isConfConnected(): Boolean {
        val currentConfInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getPendingConfInstInfo()
        return MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery().isConnected(currentConfInstInfo)
    }

    fun isConfBlocked(): Boolean {
        val currentConfInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getPendingConfInstInfo()
        return MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery().isBlocked(currentConfInstInfo)
    }

}

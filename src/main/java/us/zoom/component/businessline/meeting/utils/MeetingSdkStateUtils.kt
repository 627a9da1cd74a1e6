/*
 * Answers meeting-state questions for the instance returned by getRoomConfInstInfo, which is
 * fetched fresh on every call. Private getters hide which SDK interface each check uses. Two
 * checks return the Boolean result of runCommand with codes 105 and 106; the others read a flag
 * from the meeting actions or the info query.
 */
package us.zoom.component.businessline.meeting.utils

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingActions
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingApi
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoQuery

object MeetingSdkStateUtils {

    private fun getMeetingApi(): MeetingInfoQuery {
        return MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
    }

    private fun getMeetingInfoApi(): MeetingActions {
        return MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()
    }

    private fun getMeetingStateApi(): MeetingApi {
        return MeetingSDKMgr.getSdkContainer().meeting.getConfigApi()
    }

    /**
     * Uses the room instance, not the pending instance that ConfTypeUtils uses, so results follow
     * the room conference.
     */
    private fun getCurrentConfInfo(): ConfInstInfo {
        return MeetingSDKMgr.getSdkContainer().meeting.getRoomConfInstInfo()
    }

    fun isScreenCaptureAllowed(): Boolean {
        return getMeetingInfoApi().runCommand(
            getCurrentConfInfo(), 105
        )
    }

    fun isRecordingAllowed(): Boolean {
        return getMeetingInfoApi().runCommand(
            getCurrentConfInfo(), 106
        )
    }

    fun isConfActive(): Boolean {
        return getMeetingInfoApi().isMeetingStarted(getCurrentConfInfo())
    }

    fun isOpenMeetingAllowed(): Boolean {
        return getMeetingApi().isPrivateChatAllowed(getCurrentConfInfo())
    }

    fun isMeetingCapabilityOn(): Boolean {
        return getMeetingApi().isAudioPlaying(getCurrentConfInfo())
    }
}

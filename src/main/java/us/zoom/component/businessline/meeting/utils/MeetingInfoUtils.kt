/*
 * Answers meeting-state questions by fetching the SDK container's pending ConfInstInfo on every
 * call and passing it to the info query and config API. Each method is a chain of early-return
 * checks, and only reaches its final value when every check passes.
 */
package us.zoom.component.businessline.meeting.utils

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr

object MeetingInfoUtils {

    /**
     * Returns the lobby message only when isBroadcast and isRoomLogin both hold for the pending
     * info. A failed check or a null message gives an empty string.
     */
    fun getMeetingTopic(): String {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getPendingConfInstInfo()
        val infoQuery = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
        if (!infoQuery.isBroadcast(confInstInfo)) {
            return ""
        }
        val isRoomLogin: Boolean =
            MeetingSDKMgr.getSdkContainer().meeting.getConfigApi().isRoomLogin(confInstInfo)
        if (!isRoomLogin) {
            return ""
        }
        val lobby: String? = infoQuery.getLobbyMessage(confInstInfo)
        return lobby ?: ""
    }

    /**
     * Treats getRoomSize as a bit set. With isLegacyOnly true, room size 6 and visibleOnType 2
     * share a bit and give true, while visibleOnType 0 gives false for any room size.
     */
    fun isVisibleOnType(visibleOnType: Int): Boolean {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getPendingConfInstInfo()
        val infoQuery = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
        if (!infoQuery.isLegacyOnly(confInstInfo)) {
            return false
        }
        val roomSize = infoQuery.getRoomSize(confInstInfo)
        if ((roomSize and visibleOnType) == 0) {
            return false
        }
        return true
    }

    /**
     * Same test as isVisibleOnType, with an isRoomLogin gate between the two checks.
     */
    fun isVisibleOnTypeInMeeting(visibleOnType: Int): Boolean {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getPendingConfInstInfo()
        val infoQuery = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
        if (!infoQuery.isLegacyOnly(confInstInfo)) {
            return false
        }
        val isRoomLogin: Boolean =
            MeetingSDKMgr.getSdkContainer().meeting.getConfigApi().isRoomLogin(confInstInfo)
        if (!isRoomLogin) {
            return false
        }
        val roomSize = infoQuery.getRoomSize(confInstInfo)
        if ((roomSize and visibleOnType) == 0) {
            return false
        }
        return true
    }
}

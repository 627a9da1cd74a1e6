/*
 * Reports one waiting state from three SDK checks that must all pass in order. First
 * isEndToEndChat on the pending ConfInstInfo, then isAllowedToSpeak on the room ConfInstInfo, then
 * a meeting info proto whose meetingWaitStatus equals 3.
 */
package us.zoom.component.businessline.meeting.utils

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr

object MeetingWaitingRoomUtils {

    fun isMeetingWaiting() : Boolean {
        val entryPoint = MeetingSDKMgr.getSdkContainer().meeting
        val confInstInfo = entryPoint.getPendingConfInstInfo()
        val infoQuery = entryPoint.getInfoQuery()
        val actionsControl = entryPoint.getMeetingActions()
        if (!infoQuery.isEndToEndChat(confInstInfo)) {
            return false
        }
        val myRoomConfInst = entryPoint.getRoomConfInstInfo()
        if (actionsControl.isAllowedToSpeak(myRoomConfInst)) {
            val proto = entryPoint.getInfoQuery().getMeetingInfoProto(
                entryPoint.getPendingConfInstInfo()
            )
            // A null proto from getMeetingInfoProto falls through to false.
            if (proto != null && proto.meetingWaitStatus == 3) {
                return true
            }
        }
        return false
    }
}

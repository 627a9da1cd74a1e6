/*
 * Returns the meeting topic that the info query reports for the pending conference instance. The
 * instance is fetched fresh on every call, so the topic follows whichever conference is pending.
 */
package us.zoom.component.businessline.meeting.utils

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr

object MeetingTitleUtils {

    fun getMeetingTopic(): String {
        val meetingSDKMgr = MeetingSDKMgr
        val currentConfInstInfo = MeetingSDKMgr.getSdkContainer().meeting
            .getPendingConfInstInfo()
        return MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
            .getMeetingTopic(currentConfInstInfo)
    }
}

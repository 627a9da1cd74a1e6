package us.zoom.component.businessline.meeting.utils

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr

object MeetingTitleUtils {

    /**
     * Reads the topic of the pending instance at call time, so the result follows whatever
     * getPendingConfInstInfo returns then.
     */
    fun getMeetingTopic(): String {
        val meetingSDKMgr = MeetingSDKMgr
        val currentConfInstInfo = meetingSDKMgr.getSdkContainer().getMeetingModule()
            .getPendingConfInstInfo()
        return meetingSDKMgr.getSdkContainer().getConfInfoModule().getConfInfoApi()
            .getMeetingTopic(currentConfInstInfo)
    }
}

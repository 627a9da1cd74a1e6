/*
 * Answers the media projection readiness query by reading the recording flag of the instance
 * returned by ScreenProjectionManager.getInstance(); the class keeps no state of its own.
 */
package us.zoom.component.businessline.meeting.status

import us.zoom.common.capture.projection.ScreenProjectionManager
import us.zoom.component.businessline.meeting.api.ZmMeetingReadinessApi

class MeetingStatusQuerier : ZmMeetingReadinessApi {
    companion object {
        private const val TAG = "ZmMeetingStatusQuerier"
    }

    /**
     * Running only while ScreenProjectionManager reports recording; nothing else is checked.
     */
    override fun isMediaProjectionRunning(): Boolean {
        return ScreenProjectionManager.getInstance().isRecording
    }

}

/*
 * Reports the meeting UI as never available, because isAvailable always returns false.
 */
package us.zoom.component.businessline.meeting.impl.meeting

import us.zoom.component.sdk.meetingsdk.api.impl.meeting.MeetingAvailability

class MeetingUiImpl : MeetingAvailability {

    companion object {
        private const val TAG = "ZmMeetingUIImpl"
    }

    override fun isAvailable(): Boolean = false
}

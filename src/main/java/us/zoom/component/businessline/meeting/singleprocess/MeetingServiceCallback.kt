/*
 * Listener hooks; ZmMeetingServiceForSDK calls onPrepared when the meeting state becomes Prepared.
 */
package us.zoom.component.businessline.meeting.singleprocess

interface MeetingServiceCallback {
    fun onStart()

    fun onPrepared()
}

/*
 * Adds and removes ZmMeetingStateListener instances.
 */
package us.zoom.component.businessline.meeting.api

interface ZmMeetingStateRegistry {
    fun addStateListener(listener: ZmMeetingStateListener)
    fun removeStateListener(listener: ZmMeetingStateListener)
}

/*
 * Answers one readiness question: whether media projection is currently running.
 */
package us.zoom.component.businessline.meeting.api

interface ZmMeetingReadinessApi {
    fun isMediaProjectionRunning(): Boolean
}

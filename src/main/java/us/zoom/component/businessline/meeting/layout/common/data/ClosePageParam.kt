/*
 * Carries two flags, both false by default, that go with a request to the host to close a page.
 */
package us.zoom.component.businessline.meeting.layout.common.data

data class ClosePageParam(
    val termMeeting: Boolean = false,
    val closeUI: Boolean = false
)

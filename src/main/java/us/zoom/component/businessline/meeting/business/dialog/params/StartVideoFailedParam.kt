/*
 * Wraps one required integer reason code; the empty class body adds nothing.
 */
package us.zoom.component.businessline.meeting.business.dialog.params

data class StartVideoFailedParam(
    val reason: Int
) {
}

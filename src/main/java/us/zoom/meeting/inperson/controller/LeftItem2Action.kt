/*
 * Zero-argument callback that forwards each invocation to the controller's onPauseClicked, keeping
 * no state.
 */
package us.zoom.meeting.inperson.controller

internal class LeftItem2Action(
    private val receiver: ZmPersonalMeetingPageController,
) : Function0<Unit> {

    override fun invoke() {
        with(receiver) {
            onPauseClicked()
        }
    }
}

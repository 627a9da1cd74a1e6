/*
 * Zero-argument callback that forwards each invocation to the controller's onMiniPauseClicked,
 * keeping no state.
 */
package us.zoom.meeting.inperson.controller

internal class LeftItem3Action(
    private val receiver: ZmPersonalMeetingPageController,
) : Function0<Unit> {

    override fun invoke() {
        with(receiver) {
            onMiniPauseClicked()
        }
    }
}

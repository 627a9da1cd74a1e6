/*
 * Zero-argument callback that forwards each invocation to the controller's onDoneClicked, keeping
 * no state.
 */
package us.zoom.meeting.inperson.controller

internal class DefaultBottomItemAction(
    private val receiver: ZmPersonalMeetingPageController,
) : Function0<Unit> {

    override fun invoke() {
        with(receiver) {
            onDoneClicked()
        }
    }
}

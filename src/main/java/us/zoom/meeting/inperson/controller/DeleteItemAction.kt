/*
 * Zero-argument callback that forwards each invocation to the controller's onDeleteClick, keeping
 * no state.
 */
package us.zoom.meeting.inperson.controller

internal class DeleteItemAction(
    private val receiver: ZmPersonalMeetingPageController,
) : Function0<Unit> {

    override fun invoke() {
        with(receiver) {
            onDeleteClick()
        }
    }
}

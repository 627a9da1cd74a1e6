/*
 * Zero-argument callback that runs the controller's pauseRecordingAndUpdate on every invocation,
 * keeping no state.
 */
package us.zoom.meeting.inperson.controller

internal class RecordingBarItem2Action(
    private val receiver: ZmPersonalMeetingPageController,
) : Function0<Unit> {

    override fun invoke() {
        with(receiver) {
            pauseRecordingAndUpdate()
        }
    }
}

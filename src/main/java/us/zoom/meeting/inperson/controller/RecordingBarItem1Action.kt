/*
 * Zero-argument callback that runs the controller's startRecordingAndUpdate on every invocation,
 * keeping no state.
 */
package us.zoom.meeting.inperson.controller

internal class RecordingBarItem1Action(
    private val receiver: ZmPersonalMeetingPageController,
) : Function0<Unit> {

    override fun invoke() {
        with(receiver) {
            startRecordingAndUpdate()
        }
    }
}

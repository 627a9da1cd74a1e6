/*
 * Zero-argument callback that runs the controller's resumeRecordingAndUpdate on every invocation,
 * keeping no state of its own.
 */
package us.zoom.meeting.inperson.controller

internal class RecordingBarItem3Action(
    private val receiver: ZmPersonalMeetingPageController,
) : Function0<Unit> {

    override fun invoke() {
        with(receiver) {
            resumeRecordingAndUpdate()
        }
    }
}

/*
 * Zero-argument callback that runs the controller's stopRecordingAndUpdate on every invocation,
 * keeping no state.
 */
package us.zoom.meeting.inperson.controller

internal class RecordingBarItem4Action(
    private val receiver: ZmPersonalMeetingPageController,
) : Function0<Unit> {

    override fun invoke() {
        with(receiver) {
            stopRecordingAndUpdate()
        }
    }
}

/*
 * Adapts a three-argument callback to the controller: each invocation passes the Int and both
 * Strings, in order, to onRenameClicked.
 */
package us.zoom.meeting.inperson.controller

internal class CreateDefaultSpeakerItemFromMsgAction(
    private val receiver: ZmPersonalMeetingPageController,
) : Function3<Int, String, String, Unit> {

    override fun invoke(p1: Int, p2: String, p3: String) {
        with(receiver) {
            onRenameClicked(p1, p2, p3)
        }
    }
}

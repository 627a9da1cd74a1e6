package us.zoom.meeting.inperson.controller

internal class MiniBottomBarAction(
    private val receiver: ZmPersonalMeetingPageController,
) : Function0<Unit> {

    /**
     * Each invocation calls onMiniBarExpandClicked once on the receiver.
     */
    override fun invoke() {
        with(receiver) {
            onMiniBarExpandClicked()
        }
    }
}

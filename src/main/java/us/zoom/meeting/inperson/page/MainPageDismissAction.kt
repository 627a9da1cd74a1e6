/*
 * Turns the controller's menu-dismiss handler into a no-argument callback.
 */
package us.zoom.meeting.inperson.page

class MainPageDismissAction(private val page: ZmPersonalMeetingPage) : Function0<Unit> {
    override fun invoke() {
        this.page.controller.onMenuDismiss()
    }
}

/*
 * Adapts the page's AIC click handler to a no-argument callback.
 */
package us.zoom.meeting.inperson.page

class TopBarAicAction(private val page: ZmPersonalMeetingPage) : Function0<Unit> {
    override fun invoke() {
        this.page.onAICClick()
    }
}

/*
 * Adapts the page's back-request handler to a no-argument callback.
 */
package us.zoom.meeting.inperson.page

class TopBarBackAction(private val page: ZmPersonalMeetingPage) : Function0<Unit> {
    override fun invoke() {
        this.page.onBackRequested()
    }
}

/*
 * Adapts the page's onMoreClicked handler to a no-argument callback.
 */
package us.zoom.meeting.inperson.page

class TopBarMoreAction(private val page: ZmPersonalMeetingPage) : Function0<Unit> {
    override fun invoke() {
        this.page.onMoreClicked()
    }
}

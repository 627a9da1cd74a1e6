/*
 * Adapts the page's bottom-bar drag handler to a no-argument callback.
 */
package us.zoom.meeting.inperson.page

class DefaultBottomBarDragAction(private val page: ZmPersonalMeetingPage) : Function0<Unit> {
    override fun invoke() {
        this.page.onDefaultBottomBarDrag()
    }
}

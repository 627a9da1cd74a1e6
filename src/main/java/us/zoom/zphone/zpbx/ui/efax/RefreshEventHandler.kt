package us.zoom.zphone.zpbx.ui.efax

import com.belrozo.videobox.repository.other.Event

/** Forwards refresh events to the fragment. */
class RefreshEventHandler(
    private val fragment: PBXFaxCreateFragment,
) : (Event<String>) -> Unit {

    /**
     * Passes the event object itself rather than its string content.
     */
    override fun invoke(event: Event<String>) {
        fragment.handleRefreshEvent(event)
    }
}

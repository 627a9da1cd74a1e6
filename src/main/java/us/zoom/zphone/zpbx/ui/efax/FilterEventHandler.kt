package us.zoom.zphone.zpbx.ui.efax

import com.belrozo.videobox.repository.other.Event

/** Forwards filter events to the fragment. */
class FilterEventHandler(
    private val fragment: PBXFaxCreateFragment,
) : (Event<Unit>) -> Unit {

    /**
     * Forwarded unopened; the Unit payload carries no data, only the signal.
     */
    override fun invoke(event: Event<Unit>) {
        fragment.handleFilterEvent(event)
    }
}

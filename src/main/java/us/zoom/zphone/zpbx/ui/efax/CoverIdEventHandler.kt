package us.zoom.zphone.zpbx.ui.efax

import com.belrozo.videobox.repository.other.Event2

/** Forwards cover page id events to the fragment. */
class CoverIdEventHandler(
    private val fragment: PBXFaxCreateFragment,
) : (Event2<String>) -> Unit {

    /**
     * Passes the event object itself, not the id string, to the fragment.
     */
    override fun invoke(event: Event2<String>) {
        fragment.handleCoverEvent(event)
    }
}

package us.zoom.zphone.zpbx.ui.efax

import com.belrozo.videobox.repository.other.Event

/** Forwards invalid file events to the fragment. */
class InvalidFileEventHandler(
    private val fragment: PBXFaxCreateFragment,
) : (Event<String>) -> Unit {

    /**
     * Passes the event object itself, not its string content, unchanged.
     */
    override fun invoke(event: Event<String>) {
        fragment.handleInvalidFileEvent(event)
    }
}

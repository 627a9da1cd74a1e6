package us.zoom.zphone.zpbx.ui.efax

import com.belrozo.videobox.repository.other.Event

/** Forwards finish events to the fragment. */
class FinishEventHandler(
    private val fragment: PBXFaxCreateFragment,
) : (Event<Boolean>) -> Unit {

    /**
     * Passes the Boolean event object itself, not its value, to the fragment.
     */
    override fun invoke(event: Event<Boolean>) {
        fragment.handleFinishEvent(event)
    }
}

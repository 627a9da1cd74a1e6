package us.zoom.zphone.zpbx.ui.efax

import com.belrozo.videobox.repository.other.Event

/** Forwards show-tip events to the fragment. */
class ShowTipEventHandler(
    private val fragment: PBXFaxCreateFragment,
) : (Event<String>) -> Unit {

    /**
     * Goes to handleShowTipOnUIEvent; the event object is passed through unchanged.
     */
    override fun invoke(event: Event<String>) {
        fragment.handleShowTipOnUIEvent(event)
    }
}

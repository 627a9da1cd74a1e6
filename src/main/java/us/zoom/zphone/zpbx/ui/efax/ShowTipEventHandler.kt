package us.zoom.zphone.zpbx.ui.efax

import com.belrozo.videobox.repository.other.Event2

/** Forwards show-tip events to the fragment. */
class ShowTipEventHandler(
    private val fragment: PBXFaxCreateFragment,
) : (Event2<String>) -> Unit {

    /**
     * Goes to handleFailureEvent, the fragment's handler for the view model's tip events; the event
     * object is passed through unchanged.
     */
    override fun invoke(event: Event2<String>) {
        fragment.handleFailureEvent(event)
    }
}

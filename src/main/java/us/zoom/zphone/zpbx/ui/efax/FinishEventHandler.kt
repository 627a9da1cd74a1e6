/*
 * Hands each Boolean-carrying Event2 finish event, unchanged, to the fragment's handleFinishEvent;
 * the handler holds only the fragment reference.
 */
package us.zoom.zphone.zpbx.ui.efax

import com.belrozo.videobox.repository.other.Event2

/** Forwards finish events to the fragment. */
class FinishEventHandler(
    private val fragment: PBXFaxCreateFragment,
) : (Event2<Boolean>) -> Unit {

    override fun invoke(event: Event2<Boolean>) {
        fragment.handleFinishEvent(event)
    }
}

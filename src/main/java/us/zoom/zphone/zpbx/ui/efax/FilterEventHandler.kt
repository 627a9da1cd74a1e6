/*
 * Hands each Event2<Unit> filter event, unchanged, to the fragment's handleFilterEvent; this
 * handler keeps no state of its own.
 */
package us.zoom.zphone.zpbx.ui.efax

import com.belrozo.videobox.repository.other.Event2

/** Forwards filter events to the fragment. */
class FilterEventHandler(
    private val fragment: PBXFaxCreateFragment,
) : (Event2<Unit>) -> Unit {

    override fun invoke(event: Event2<Unit>) {
        fragment.handleFilterEvent(event)
    }
}

/*
 * Hands each Event2<String> refresh event, unchanged, to the fragment's handleRefreshEvent, which
 * does all the work.
 */
package us.zoom.zphone.zpbx.ui.efax

import com.belrozo.videobox.repository.other.Event2

/** Forwards refresh events to the fragment. */
class RefreshEventHandler(
    private val fragment: PBXFaxCreateFragment,
) : (Event2<String>) -> Unit {

    override fun invoke(event: Event2<String>) {
        fragment.handleRefreshEvent(event)
    }
}

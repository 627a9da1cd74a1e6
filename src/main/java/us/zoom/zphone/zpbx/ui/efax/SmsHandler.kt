/*
 * Forwards each string Event2, unopened, to the fragment's showDialogEvent as a function-typed
 * callback.
 */
package us.zoom.zphone.zpbx.ui.efax

import com.belrozo.videobox.repository.other.Event2

internal class SmsHandler(private val fragment: PBXFaxHistoryFragment) :
    (Event2<String>) -> Unit {
    override fun invoke(event: Event2<String>) {
        fragment.showDialogEvent(event)
    }
}

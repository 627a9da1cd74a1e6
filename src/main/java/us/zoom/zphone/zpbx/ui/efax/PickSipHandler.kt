/*
 * Function-typed callback that passes each PbxNumberPageData Event2, without unwrapping it, to the
 * fragment's handleCallEvent.
 */
package us.zoom.zphone.zpbx.ui.efax

import com.belrozo.videobox.repository.other.Event2
import us.zoom.zphone.zpbx.ui.PbxNumberPageData

internal class PickSipHandler(private val fragment: PBXFaxHistoryFragment) :
    (Event2<PbxNumberPageData>) -> Unit {
    override fun invoke(event: Event2<PbxNumberPageData>) {
        fragment.handleCallEvent(event)
    }
}

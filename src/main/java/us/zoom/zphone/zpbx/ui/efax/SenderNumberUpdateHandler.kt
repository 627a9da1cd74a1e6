package us.zoom.zphone.zpbx.ui.efax

import us.zoom.zphone.zpbx.ui.sms.SelectableContactItem

/** Forwards the selected sender number to the fragment so it can update its UI. */
class SenderNumberUpdateHandler(
    private val fragment: PBXFaxCreateFragment,
) : (SelectableContactItem?) -> Unit {

    /**
     * Null is passed on as it is and is not filtered out here.
     */
    override fun invoke(item: SelectableContactItem?) {
        fragment.applySenderNumber(item)
    }
}

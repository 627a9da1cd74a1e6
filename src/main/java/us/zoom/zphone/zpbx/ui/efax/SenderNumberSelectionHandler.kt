package us.zoom.zphone.zpbx.ui.efax

import us.zoom.zphone.zpbx.ui.sms.SenderNumberListItem

/** Creates a handler that applies sender number selection changes. */
class SenderNumberSelectionHandler(
    private val items: List<SenderNumberListItem>,
    private val fragment: PBXFaxCreateFragment,
) : (SenderNumberListItem) -> Unit {

    override fun invoke(item: SenderNumberListItem) {
        // Compared by identity: only this instance ends up selected, and if it is not in the list,
        // none is.
        for (numberItem in items) {
            numberItem.setSelected(numberItem === item)
        }
        fragment.viewModel.onSenderNumberSelected()
    }
}

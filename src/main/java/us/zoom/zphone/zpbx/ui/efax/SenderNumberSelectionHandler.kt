/*
 * Makes the number list single-select: when an item is picked, only that item is marked selected,
 * and then the view model is notified.
 */
package us.zoom.zphone.zpbx.ui.efax

import us.zoom.zphone.zpbx.ui.sms.SelectableContactItem

/** Creates a handler that applies sender number selection changes. */
class SenderNumberSelectionHandler(
    private val items: List<SelectableContactItem>,
    private val fragment: PBXFaxCreateFragment,
) : (SelectableContactItem) -> Unit {

    override fun invoke(item: SelectableContactItem) {
        for (numberItem in items) {
            // The match uses identity (===), not equals, so only the exact instance that was
            // clicked ends up selected.
            numberItem.setSelected(numberItem === item)
        }
        fragment.viewModel.onSenderNumberSelected()
    }
}

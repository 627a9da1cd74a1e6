/*
 * Starts a drag on an attachment row by passing its view holder to the shared ItemTouchHelper,
 * which then handles the reorder gesture.
 */
package us.zoom.zphone.zpbx.ui.efax

import androidx.recyclerview.widget.ItemTouchHelper
import us.zoom.zphone.zpbx.ui.efax.AttachmentItemRenderer.AttachmentViewHolder

/** Creates a drag starter for attachment reordering. */
class AttachmentDragStarter(
    private val helper: ItemTouchHelper,
) : (AttachmentViewHolder) -> Unit {

    override fun invoke(holder: AttachmentViewHolder) {
        helper.startDrag(holder)
    }
}

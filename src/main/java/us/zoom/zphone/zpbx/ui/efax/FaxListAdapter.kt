/*
 * Multi-type RecyclerView adapter for fax attachments that exposes click callbacks and a loading
 * flag for its renderer.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import us.zoom.uicommon.widget.recyclerview.multipletype.MultipleTypeAdapter

class FaxListAdapter(val context: Context) : MultipleTypeAdapter() {

    var onMenuClick: ((AttachmentItemRenderer.AttachmentViewHolder) -> Unit)? = null
    var onFaxClick: ((PBXFaxAttachmentItem) -> Unit)? = null
    var onLongClick: ((PBXFaxAttachmentItem) -> Unit)? = null

    /**
     * The setter redraws the whole list only when the value actually changes. Setting the same
     * value does nothing.
     */
    var loading = false
        set(loading) {
            if (this.loading != loading) {
                field = loading
                notifyDataSetChanged()
            }
        }

    /**
     * Only PBXFaxAttachmentItem has a renderer registered here.
     */
    init {
        registerRenderer(
            PBXFaxAttachmentItem::class.java,
            AttachmentItemRenderer(),
        )
    }

    /**
     * Compares with equals and returns -1 when the item is not in the list.
     */
    fun indexOfItem(item: Any): Int = items.indexOf(item)
}

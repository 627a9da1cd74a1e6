/*
 * Renders FaxEmptyItem rows in the multi-type list: it inflates the empty-view layout into a
 * FaxEmptyViewHolder and copies the item's image, title and message into it.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.view.LayoutInflater
import android.view.ViewGroup
import us.zoom.uicommon.widget.recyclerview.multipletype.ItemRenderer
import us.zoom.videomeetings.databinding.ZmPbxFaxHistoryEmptyViewBinding

class FaxEmptyItemBinder : ItemRenderer<FaxEmptyItem, FaxEmptyViewHolder>() {

    /**
     * The cast throws if this renderer is registered with an adapter other than
     * FaxHistoryAdapter2.
     */
    private val adapter: FaxHistoryAdapter2
        get() = getAdapter() as FaxHistoryAdapter2

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): FaxEmptyViewHolder {
        // attachToParent is false because the RecyclerView attaches the row itself.
        val binding = ZmPbxFaxHistoryEmptyViewBinding.inflate(inflater, parent, false)
        return FaxEmptyViewHolder(binding)
    }

    override fun bindViewHolder(
        holder: FaxEmptyViewHolder,
        position: Int,
        item: FaxEmptyItem
    ) {
        holder.imImg.setImageResource(item.img)
        holder.tvTitle.text = item.title
        holder.tvMsg.text = item.msg
    }
}

/*
 * Renders header rows of the table list: a view holder is built from the inflated heading layout,
 * and binding copies the item's heading text into it, hiding the view when there is none.
 */
package us.zoom.prism.tablelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.recyclerview.multipletype.ItemRenderer
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.databinding.ZmPrismListHeadingLayoutBinding

internal class HeadingItemBinder : ItemRenderer<HeaderItem, HeadingItemBinder.HeadingViewHolder>() {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): HeadingViewHolder {
        val container = ZmPrismListHeadingLayoutBinding.inflate(inflater, parent, false)
        return HeadingViewHolder(container)
    }

    override fun bind(holder: HeadingViewHolder, position: Int, item: HeaderItem) {
        holder.heading.text = item.heading
        // A null or empty heading collapses the view with GONE so the row takes no space. Any
        // other text makes it visible again, which matters because a recycled holder may have been
        // hidden by an earlier bind.
        holder.heading.visibility = if (item.heading.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    internal class HeadingViewHolder(
        itemView: View,
        val heading: ZMPrismTextView,
    ) : RecyclerView.ViewHolder(itemView) {

        constructor(binding: ZmPrismListHeadingLayoutBinding) : this(
            itemView = binding.root,
            heading = binding.heading
        )
    }
}

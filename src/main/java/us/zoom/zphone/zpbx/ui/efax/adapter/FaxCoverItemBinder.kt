/*
 * Binds one fax cover row. It loads the small preview image from a file path, shows the title,
 * adds a border to the row whose id equals the adapter's coverId, and builds the row's spoken
 * description. Taps on the more button and on the whole row go to the owning FaxCoverAdapter,
 * which passes them on to its listener.
 */
package us.zoom.zphone.zpbx.ui.efax.adapter

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.uicommon.widget.recyclerview.multipletype.ItemRenderer
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFaxCoverItemLayoutBinding
import us.zoom.zphone.zpbx.ui.efax.FaxCoverInfo

class FaxCoverItemBinder : ItemRenderer<FaxCoverInfo, FaxCoverItemBinder.FaxCoverViewHolder>() {

    class FaxCoverViewHolder(
        itemView: View,
        val frameLayout: ZMPrismFrameLayout,
        val imagePreview: ZMPrismImageView,
        val titleView: ZMPrismTextView,
        val moreButton: ZMPrismButton
    ) : RecyclerView.ViewHolder(itemView) {
        constructor(binding: ZmFaxCoverItemLayoutBinding) : this(
            binding.root,
            binding.frameLayout,
            binding.ivSmallPreview,
            binding.tvTitle,
            binding.btnMore
        )
    }

    override fun bindViewHolder(holder: FaxCoverViewHolder, position: Int, item: FaxCoverInfo) {
        val context = this.ownerAdapter().context

        // The file is decoded on every bind. A missing or undecodable file gives a null bitmap,
        // which clears the preview.
        holder.imagePreview.setImageBitmap(
            BitmapFactory.decodeFile(item.getSmallPreviewPath())
        )
        holder.titleView.text = item.getTitle()

        // This is Kotlin == equality, so if both ids are null, the row also counts as the chosen
        // cover and gets the border.
        if (item.getCoverId() == this.ownerAdapter().coverId) {
            holder.frameLayout.background =
                context.getDrawable(R.drawable.zm_fax_cover_preview_border_drawable)
        } else {
            holder.frameLayout.background =
                context.getDrawable(R.drawable.zm_transparent)
        }

        // Both listeners are set again on every bind so that a recycled holder reports its current
        // item. The position is captured at bind time and stays fixed until the row is bound
        // again.
        holder.moreButton.setOnClickListener { onCoverClicked(item, it) }
        holder.itemView.setOnClickListener { onCoverItemClicked(position, item, it) }

        val selectLabel = context.getString(R.string.zm_msg_button_292937)
        val unselectLabel = context.getString(R.string.zm_msg_selected_292937)
        val coverName = item.getTitle()
        // For example, a title "Cover A" gives "Cover A " plus the select label. When this item is
        // the chosen cover, ", " and the selected label are added.
        holder.itemView.contentDescription = buildString {
            append(coverName)
            append(" ")
            append(selectLabel)
            if (item.getCoverId() == ownerAdapter().coverId) {
                append(", ")
                append(unselectLabel)
            }
        }
    }

    private fun onCoverClicked(item: FaxCoverInfo, view: View) {
        this.ownerAdapter().notifyItemClicked(view, item)
    }

    private fun onCoverItemClicked(position: Int, item: FaxCoverInfo, view: View) {
        this.ownerAdapter().notifyItemClickedAt(view, position, item)
    }

    /**
     * Assumes this renderer is registered with a FaxCoverAdapter, as that adapter's init block
     * does.
     */
    private fun ownerAdapter(): FaxCoverAdapter {
        return getAdapter<FaxCoverAdapter>()
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): FaxCoverViewHolder {
        val binding = ZmFaxCoverItemLayoutBinding.inflate(inflater, parent, false)

        return FaxCoverViewHolder(binding)
    }
}

/*
 * Builds each attachment row in code rather than from a layout: a horizontal row holding a fixed
 * PDF icon, a column with the name and the size, and a trailing handle image. createViewHolder
 * keeps direct references to the three views that change per item, so bindViewHolder can fill them
 * without lookups. bindViewHolder reads the owning FaxListAdapter's loading flag and its three
 * optional callbacks on every bind, so a change to them on the adapter reaches a row only when
 * that row is bound again.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.annotation.SuppressLint
import android.text.TextUtils
import android.text.format.Formatter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import us.zoom.uicommon.widget.recyclerview.multipletype.ItemRenderer
import us.zoom.videomeetings.R

/**
 * One attachment row of the new-fax screen: file name and size, and in edit mode (the adapter's
 * loading flag) a handle whose touch starts the drag through FaxListAdapter.onMenuClick. A click
 * opens the attachment, a long press removes it.
 */
class AttachmentItemRenderer : ItemRenderer<PBXFaxAttachmentItem, AttachmentItemRenderer.AttachmentViewHolder>() {

    class AttachmentViewHolder(
        itemView: View,
        val nameView: TextView,
        val sizeView: TextView,
        val handleView: ImageView,
    ) : RecyclerView.ViewHolder(itemView)

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): AttachmentViewHolder {
        val context = parent.context
        /**
         * The same padding goes on all four sides of the row and on the left and right of the text
         * column.
         */
        val padding = context.resources.getDimensionPixelSize(R.dimen.zm_padding_normal)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            // RecyclerView.LayoutParams is the params type the list uses for its children; the row
            // fills the width and wraps its height.
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            setPadding(padding, padding, padding, padding)
        }
        val icon = ImageView(context).apply { setImageResource(R.drawable.zm_ic_file_card_pdf) }
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, 0, padding, 0)
        }
        val nameView = TextView(context).apply {
            maxLines = 1
            // Middle truncation keeps both the start of the name and its extension visible, for
            // example "quarterly_re…port.pdf".
            ellipsize = TextUtils.TruncateAt.MIDDLE
        }
        val sizeView = TextView(context)
        texts.addView(nameView)
        texts.addView(sizeView)
        val handleView = ImageView(context).apply { setImageResource(R.drawable.zm_bottom_draggable_pull_bar_bg) }
        row.addView(icon)
        /**
         * A width of 0 with weight 1 gives the text column all the width left after the icon and
         * the handle, so a long name is truncated instead of pushing the handle out of the row.
         */
        row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(handleView)
        return AttachmentViewHolder(row, nameView, sizeView, handleView)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindViewHolder(holder: AttachmentViewHolder, position: Int, item: PBXFaxAttachmentItem) {
        val adapter = getAdapter<FaxListAdapter>()
        holder.nameView.text = item.fileName
        holder.sizeView.text = Formatter.formatShortFileSize(holder.itemView.context, item.fileSize)
        // GONE takes the handle out of the layout, so outside the loading state the text column
        // widens into its space.
        holder.handleView.visibility = if (adapter.loading) View.VISIBLE else View.GONE
        // The listener is set on every bind, even while the handle is hidden, and it replaces the
        // one a recycled row held.
        holder.handleView.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                // Only the first touch of a gesture reports the holder; move and up events do
                // nothing here.
                adapter.onMenuClick?.invoke(holder)
            }
            // Returning false leaves the touch unconsumed, so the view's normal touch handling
            // still runs.
            false
        }
        holder.itemView.setOnClickListener { adapter.onFaxClick?.invoke(item) }
        // The long press counts as handled only when a callback is set; with none it returns false
        // and the press is not consumed.
        holder.itemView.setOnLongClickListener {
            adapter.onLongClick?.invoke(item)
            adapter.onLongClick != null
        }
    }
}

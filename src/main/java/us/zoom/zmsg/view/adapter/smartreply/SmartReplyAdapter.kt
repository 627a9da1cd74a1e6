/*
 * Shows text smart replies. Each SmartReplyItem becomes a chip when it is a suggestion, or a plain
 * text view when isReplyMessage is set. Views come from the shared SmartReplyUiFactory, and each
 * entry binds itself onto the holder's item view. Clicks on reply-message entries are suppressed.
 */
package us.zoom.zmsg.view.adapter.smartreply

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import us.zoom.zmsg.view.adapter.smartreply.ui.factory.SmartReplyUiFactory
import us.zoom.zmsg.view.adapter.smartreply.vos.SmartReplyItem
import us.zoom.zmsg.view.adapter.smartreply.vos.TextReplyItem

class SmartReplyAdapter @JvmOverloads constructor(context: Context, mDiffCallback: DiffUtil.ItemCallback<SmartReplyItem> = SmartReplyDiffCallback()) :
    BaseSmartReplyAdapter<TextReplyItem, SmartReplyItem, SmartReplyAdapter.ReplyTextViewHolder>(context, mDiffCallback) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ReplyTextViewHolder {
        // Any view type other than VIEW_TYPE_ITEM, including VIEW_TYPE_ACTION, gets the plain text
        // holder.
        return if (viewType == VIEW_TYPE_ITEM) {
            ReplyTextViewHolder(SmartReplyUiFactory.textFactory.createChipView(context))
        } else {
            SelectedReplyViewHolder(SmartReplyUiFactory.textFactory.createPlainTextView(context))
        }
    }

    override fun getViewType(dataWrapper: SmartReplyItem): Int {
        return if (dataWrapper.isReplyMessage) VIEW_TYPE_ACTION else VIEW_TYPE_ITEM
    }

    override fun bindViewHolder(holder: ReplyTextViewHolder, dataWrapper: SmartReplyItem) {
        dataWrapper.getItem().bind(holder.itemView)
    }

    /**
     * Entries flagged isReplyMessage swallow clicks, so only suggestion chips reach clickListener.
     */
    override fun dispatchItemClick(position: Int, data: SmartReplyItem) {
        if (!data.isReplyMessage) {
            super.dispatchItemClick(position, data)
        }
    }

    open class ReplyTextViewHolder(itemView: View) : BaseSmartReplyAdapter.SmartReplyViewHolder<TextView>(itemView) {
        override val view: TextView
            get() = itemView as TextView
    }

    /**
     * This subclass only marks the plain text holder as a separate type; it reads its view the
     * same way as its parent.
     */
    private class SelectedReplyViewHolder(itemView: TextView) : ReplyTextViewHolder(itemView) {
        override val view: TextView
            get() = itemView as TextView
    }
}

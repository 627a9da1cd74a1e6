package us.zoom.zmsg.view.adapter.smartreply

import androidx.recyclerview.widget.DiffUtil
import us.zoom.zmsg.view.adapter.smartreply.vos.SmartReplyItem

/** Replies are the same row when their text matches, and unchanged when their data and kind match too. */
class SmartReplyDiffCallback : DiffUtil.ItemCallback<SmartReplyItem>() {
    override fun areItemsTheSame(oldItem: SmartReplyItem, newItem: SmartReplyItem): Boolean =
        oldItem.getItem().data.predictionReplyText == newItem.getItem().data.predictionReplyText

    override fun areContentsTheSame(oldItem: SmartReplyItem, newItem: SmartReplyItem): Boolean =
        oldItem.getItem().data == newItem.getItem().data && oldItem.isReplyMessage == newItem.isReplyMessage
}

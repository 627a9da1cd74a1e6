/*
 * Binds a mention row by handing the item's message to the AbsMessageView that is the row's root
 * view.
 */
package us.zoom.zimmsg.teamchat.mention

import us.zoom.zimmsg.mentions.IMMentionItem
import us.zoom.zimmsg.teamchat.comm.mlist.ListItemViewHolder
import us.zoom.zmsg.view.mm.message.AbsMessageView

class IMMentionViewHolder(private val messageView: AbsMessageView) : ListItemViewHolder<IMMentionItem>(messageView) {
    override fun bind(item: IMMentionItem) {
        messageView.setMessageItem(item.getMessageItem())
    }
}

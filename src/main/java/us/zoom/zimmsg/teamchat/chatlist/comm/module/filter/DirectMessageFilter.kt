/*
 * Filter option of type 4, titled from a string resource, that keeps every session whose isGroup
 * is false, so channels and group chats are left out.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.module.filter

import us.zoom.videomeetings.R
import us.zoom.zmsg.list.FilterOption
import us.zoom.zmsg.view.mm.ChatListItem

class DirectMessageFilter : FilterOption<ChatListItem> {
    override val titleRes: Int = R.string.zm_mm_cl_tab_item_direct_messages_868475
    override val type: Int = 4
    override val tag: String = "FilterDirectMessage"
    override val iconRes: Int = 0
    override val sortOrder: Int = 4

    override fun accept(item: ChatListItem): Boolean = !item.isGroup
}

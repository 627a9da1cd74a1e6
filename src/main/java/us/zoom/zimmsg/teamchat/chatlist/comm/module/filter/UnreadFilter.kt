/*
 * Filter option of type 1 that keeps sessions with a positive unreadCount; a session whose count
 * is 0 is left out.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.module.filter

import us.zoom.zmsg.list.FilterOption
import us.zoom.zmsg.view.mm.ChatListItem

class UnreadFilter : FilterOption<ChatListItem> {
    override val titleRes: Int = 0
    override val type: Int = 1
    override val tag: String = "FilterUnread"
    override val iconRes: Int = 0
    override val sortOrder: Int = 1

    override fun accept(item: ChatListItem): Boolean = item.unreadCount > 0
}

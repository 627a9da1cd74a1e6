/*
 * Filter option of type 3 that keeps group sessions with a positive atMessageCount and isMentioned
 * false; a direct session never passes, whatever its counts.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.module.filter

import us.zoom.zmsg.list.FilterOption
import us.zoom.zmsg.view.mm.ChatListItem

class AtAllFilter : FilterOption<ChatListItem> {
    override val titleRes: Int = 0
    override val type: Int = 3
    override val tag: String = "FilterAtAll"
    override val iconRes: Int = 0
    override val sortOrder: Int = 3

    override fun accept(item: ChatListItem): Boolean = item.isGroup && item.atMessageCount > 0 && !item.isMentioned
}

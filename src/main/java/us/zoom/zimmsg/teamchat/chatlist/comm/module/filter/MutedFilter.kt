/*
 * Filter option of type 6 that keeps only sessions whose isMuted flag is set, whatever their
 * unread or mention state.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.module.filter

import us.zoom.zmsg.list.FilterOption
import us.zoom.zmsg.view.mm.ChatListItem

class MutedFilter : FilterOption<ChatListItem> {
    override val titleRes: Int = 0
    override val type: Int = 6
    override val tag: String = "FilterMuted"
    override val iconRes: Int = 0
    override val sortOrder: Int = 6

    override fun accept(item: ChatListItem): Boolean = item.isMuted
}

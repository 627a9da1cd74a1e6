/*
 * Filter option of type 2 that keeps every session with isMentioned set, group or direct, without
 * looking at atMessageCount.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.module.filter

import us.zoom.videomeetings.R
import us.zoom.zmsg.list.FilterOption
import us.zoom.zmsg.view.mm.ChatListItem

class MentionFilter : FilterOption<ChatListItem> {
    override val titleRes: Int = R.string.zm_mm_cl_tab_item_mentions_868475
    override val type: Int = 2
    override val tag: String = "FilterMention"
    override val iconRes: Int = 0
    override val sortOrder: Int = 2

    override fun accept(item: ChatListItem): Boolean = item.isMentioned
}

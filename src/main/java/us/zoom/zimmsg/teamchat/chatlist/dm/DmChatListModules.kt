/*
 * Provides the filter and sort choices for the direct messages list, along with a fixed folder
 * name string. Each call returns freshly created option objects.
 */
package us.zoom.zimmsg.teamchat.chatlist.dm

import us.zoom.zimmsg.teamchat.chatlist.comm.module.PersonalFolderFilterViewModel
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.AtAllFilter
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.DirectMessageFilter
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.ExternalFilter
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.MentionFilter
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.MutedFilter
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.UnreadFilter
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortAlphabetical
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortRecent
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortUnreadFirst
import us.zoom.zmsg.list.FilterOption
import us.zoom.zmsg.list.SortOption
import us.zoom.zmsg.view.mm.ChatListItem

class DmChatListModules : PersonalFolderFilterViewModel() {

    /**
     * Six filters are offered, covering unread, mentions, at-all, direct messages, external and
     * muted chats.
     */
    override fun getFilterOptions(): List<FilterOption<ChatListItem>> {
        return listOf(
            UnreadFilter(),
            MentionFilter(),
            AtAllFilter(),
            DirectMessageFilter(),
            ExternalFilter(),
            MutedFilter()
        )
    }

    override fun getFolderName(): String {
        return "sidebar_direct_messages"
    }

    /**
     * Three sort options are listed, whose getType values run 1, 2 and 3 in list order.
     */
    override fun getSortOptions(): List<SortOption<ChatListItem>> {
        return listOf(
            CSLSortRecent(),
            CSLSortUnreadFirst(),
            CSLSortAlphabetical()
        )
    }
}

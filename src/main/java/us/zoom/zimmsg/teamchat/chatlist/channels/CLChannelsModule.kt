/*
 * Supplies the channels list's filter options and sort options to the personal folder filter view
 * model it extends, along with a fixed folder name. The filters cover unread, mention, at-all,
 * external and muted. The sorts cover recent, unread first and alphabetical.
 */
package us.zoom.zimmsg.teamchat.chatlist.channels

import us.zoom.zimmsg.teamchat.chatlist.comm.module.PersonalFolderFilterViewModel
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.AtAllFilter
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

class CLChannelsModule : PersonalFolderFilterViewModel() {

    /**
     * Each call builds new filter instances, in this order.
     */
    override fun getFilterOptions(): List<FilterOption<ChatListItem>> {
        return listOf(
            UnreadFilter(),
            MentionFilter(),
            AtAllFilter(),
            ExternalFilter(),
            MutedFilter()
        )
    }

    /**
     * Each call builds new sorter instances, with CSLSortRecent first in the returned list.
     */
    override fun getSortOptions(): List<SortOption<ChatListItem>> {
        return listOf(
            CSLSortRecent(),
            CSLSortUnreadFirst(),
            CSLSortAlphabetical()
        )
    }

    /**
     * A fixed key string handed to the base view model.
     */
    override fun getFolderName() = "sidebar_channels"
}

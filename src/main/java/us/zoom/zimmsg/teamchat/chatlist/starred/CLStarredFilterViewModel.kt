/*
 * Configures the filter bar on the starred page. It offers six filters (unread, mentions, @all,
 * direct messages, external and muted) and three sort orders (recent, unread first and
 * alphabetical). It also passes the folder name "sidebar_starred" to
 * PersonalFolderFilterViewModel. Each call builds new option objects rather than reusing earlier
 * ones.
 */
package us.zoom.zimmsg.teamchat.chatlist.starred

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

/**
 * The view model for filter bar in star list
 */
class CLStarredFilterViewModel : PersonalFolderFilterViewModel() {


    /**
     * The list order is the order in which the base class receives the filters.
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

    override fun getSortOptions(): List<SortOption<ChatListItem>> {
        return listOf(
            CSLSortRecent(),
            CSLSortUnreadFirst(),
            CSLSortAlphabetical()
        )
    }

    /**
     * A fixed key string that is returned to the base class.
     */
    override fun getFolderName(): String {
        return "sidebar_starred"
    }
}

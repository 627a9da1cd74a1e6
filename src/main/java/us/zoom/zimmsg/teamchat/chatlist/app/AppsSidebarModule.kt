/*
 * Configures the apps sidebar folder with a single unread filter and three sorts: recent, unread
 * first and alphabetical, identified by the folder name sidebar_apps. Unlike the all-chats module,
 * it does not override the sort-enabled flag or link its sort choice to any notification setting.
 */
package us.zoom.zimmsg.teamchat.chatlist.app

import us.zoom.zimmsg.teamchat.chatlist.comm.module.PersonalFolderFilterViewModel
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.UnreadFilter
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortAlphabetical
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortRecent
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortUnreadFirst
import us.zoom.zmsg.list.FilterOption
import us.zoom.zmsg.list.SortOption
import us.zoom.zmsg.view.mm.ChatListItem

class AppsSidebarModule : PersonalFolderFilterViewModel() {

    override fun getFilterOptions(): List<FilterOption<ChatListItem>> {
        return listOf(UnreadFilter())
    }

    override fun getSortOptions(): List<SortOption<ChatListItem>> {
        return listOf(
            CSLSortRecent(),
            CSLSortUnreadFirst(),
            CSLSortAlphabetical()
        )
    }

    override fun getFolderName(): String = "sidebar_apps"
}

/*
 * Filter view model of the meeting chats tab, offering unread, mention and muted filters and
 * recent, unread-first and alphabetical sorts under the meeting chats folder name.
 */
package us.zoom.zimmsg.teamchat.chatlist.meetingchats

import us.zoom.zimmsg.teamchat.chatlist.comm.SidebarConstants
import us.zoom.zimmsg.teamchat.chatlist.comm.module.PersonalFolderFilterViewModel
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.MentionFilter
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.MutedFilter
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.UnreadFilter
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortAlphabetical
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortRecent
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortUnreadFirst
import us.zoom.zmsg.list.FilterOption
import us.zoom.zmsg.list.SortOption
import us.zoom.zmsg.view.mm.ChatListItem

class MeetingChatsModule : PersonalFolderFilterViewModel() {

    override fun getFilterOptions(): List<FilterOption<ChatListItem>> {
        // No direct message, external or at-all filter is offered, since MeetingChatsDataFilter
        // only lets group sessions into this tab.
        return listOf(UnreadFilter(), MentionFilter(), MutedFilter())
    }

    override fun getSortOptions(): List<SortOption<ChatListItem>> {
        return listOf(CSLSortRecent(), CSLSortUnreadFirst(), CSLSortAlphabetical())
    }

    override fun getFolderName(): String = SidebarConstants.MEETING_CHATS
}

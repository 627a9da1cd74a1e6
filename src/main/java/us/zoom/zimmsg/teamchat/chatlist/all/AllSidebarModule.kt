/*
 * Configures the all-chats sidebar folder with six filters, two sorts and sorting turned on. Its
 * sort choice is kept in step with the keep-all-unread-on-top notification setting: type 2 stands
 * for that setting being on and type 1 for it being off. On clear, and when the folder sort is
 * applied, updateUnreadOnTopType reads the setting and checks the matching type without saving.
 * Only an onSortChecked call with saveSetting true writes the chosen type back to the setting.
 */
package us.zoom.zimmsg.teamchat.chatlist.all

import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zimmsg.teamchat.chatlist.comm.module.PersonalFolderFilterViewModel
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.AtAllFilter
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.DirectMessageFilter
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.ExternalFilter
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.MentionFilter
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.MutedFilter
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.UnreadFilter
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortRecent
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortUnreadFirst
import us.zoom.zmsg.list.FilterOption
import us.zoom.zmsg.list.SortOption
import us.zoom.zmsg.view.mm.ChatListItem

class AllSidebarModule : PersonalFolderFilterViewModel() {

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
            CSLSortUnreadFirst()
        )
    }

    override val isSortEnabled: Boolean = true

    override fun onClear() {
        updateUnreadOnTopType()
    }

    override fun getFolderName(): String = "sidebar_all"

    override fun applyFolderSortType() =updateUnreadOnTopType()

    override fun onSortChecked(type: Int, saveSetting: Boolean) {
        super.onSortChecked(type, saveSetting)

        if (saveSetting) {
            // If the settings manager is missing, the write is dropped, but the base class has
            // already applied the type.
            val mgr = NavigationServiceImpl.getInstance().notificationSettingMgr ?: return
            mgr.setKeepAllUnreadChannelOnTop(type == 2)
        }
    }

    private fun updateUnreadOnTopType() {
        val mgr = NavigationServiceImpl.getInstance().notificationSettingMgr
        // A missing manager counts as off; for example, a null mgr gives type 1.
        val type = if (mgr?.keepAllUnreadChannelOnTop() == true) {
            2
        } else {
            1
        }
        // Passing false stops onSortChecked from writing back the value that was just read from
        // the setting.
        onSortChecked(type, false)
    }

}

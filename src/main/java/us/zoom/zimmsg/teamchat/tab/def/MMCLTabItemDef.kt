/*
 * Defines the fixed catalogue of chat-list tabs, each entry carrying one TabProto with its key,
 * title string, icon and a badge keyed by the same TabNames constant. The tab key is the lookup
 * handle: findByKey maps a stored or requested key back to its entry, and TabList copies an
 * entry's TabProto into a group or filters entries by whether their key is enabled. Every entry
 * uses a different TabNames constant, so a key matches at most one entry.
 */
package us.zoom.zimmsg.teamchat.tab.def

import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.tab.model.TabBadge
import us.zoom.zimmsg.teamchat.tab.model.TabProto

/**
 * Each entry builds its TabProto once, when the enum is initialised, so TabList calls copy() on it
 * before placing it in a group rather than sharing this one object.
 */
enum class MMCLTabItemDef(
    @Transient val tab: TabProto,
) {
    /**
     * Every badge starts at a count of 0 and uses the tab key as its own key, so a badge and its
     * tab are tied by the same string.
     */
    ALL(
        tab = TabProto(
            tabKey = TabNames.allName,
            tabName = R.string.zm_mm_cl_tab_item_all_868475,
            0,
            iconId = R.drawable.zm_ic_cl_tab_all_custom,
            badge = TabBadge(TabNames.allName, 0),
        ),
    ),
    Mention(
        tab = TabProto(
            tabKey = TabNames.mentionsName,
            tabName = R.string.zm_mm_cl_tab_item_mentions_868475,
            0,
            iconId = R.drawable.zm_ic_cl_tab_mentions_custom,
            badge = TabBadge(TabNames.mentionsName, 0),
        ),
    ),
    DIRECTION_MESSAGES(
        tab = TabProto(
            tabKey = TabNames.dmsName,
            tabName = R.string.zm_mm_cl_tab_item_direct_messages_868475,
            0,
            iconId = R.drawable.zm_ic_cl_tab_dms_custom,
            badge = TabBadge(TabNames.dmsName, 0),
        ),
    ),
    CHANNELS(
        tab = TabProto(
            tabKey = TabNames.channelsName,
            tabName = R.string.zm_mm_cl_tab_item_channels_868475,
            0,
            iconId = R.drawable.zm_ic_cl_tab_channels_custom,
            badge = TabBadge(TabNames.channelsName, 0),
        )
    ),
    MEETING_CHATS(
        tab = TabProto(
            tabKey = TabNames.meetingChatsName,
            tabName = R.string.zm_mm_cl_tab_item_meeting_chats_868475,
            0,
            iconId = R.drawable.zm_ic_cl_tab_meeting_chats_custom,
            badge = TabBadge(TabNames.meetingChatsName, 0),
        ),
    ),
    SHARED_SPACES(
        tab = TabProto(
            tabKey = TabNames.sharedSpacesName,
            tabName = R.string.zm_mm_cl_tab_item_shared_spaces_868475,
            0,
            iconId = R.drawable.zm_ic_cl_tab_shared_spaces_custom,
            badge = TabBadge(TabNames.sharedSpacesName, 0),
        ),
    ),
    APPS(
        tab = TabProto(
            tabKey = TabNames.appsName,
            tabName = R.string.zm_mm_cl_tab_item_apps_868475,
            0,
            iconId = R.drawable.zm_ic_cl_tab_apps_custom,
            badge = TabBadge(TabNames.appsName, 0),
        ),
    ),
    STARRED(
        tab = TabProto(
            tabKey = TabNames.starredName,
            tabName = R.string.zm_mm_cl_tab_item_starred_868475,
            0,
            iconId = R.drawable.zm_ic_cl_tab_starred_custom,
            badge = TabBadge(TabNames.starredName, 0)
        )
    ),
    FOLDERS(
        tab = TabProto(
            tabKey = TabNames.foldersName,
            tabName = R.string.zm_mm_cl_tab_item_folders_868475,
            0,
            iconId = R.drawable.zm_ic_cl_tab_folders_custom,
            badge = TabBadge(TabNames.foldersName, 0),
        ),
    ),
    DRAFTS(
        tab = TabProto(
            tabKey = TabNames.draftsName,
            tabName = R.string.zm_mm_cl_tab_item_drafts_868475,
            0,
            iconId = R.drawable.zm_ic_cl_tab_drafts_custom,
            badge = TabBadge(TabNames.draftsName, 0),
        ),
    ),
    SENT(
        tab = TabProto(
            tabKey = TabNames.sentName,
            tabName = R.string.zm_mm_cl_tab_item_sent_868475,
            0,
            iconId = R.drawable.zm_ic_cl_tab_sent_custom,
            badge = TabBadge(TabNames.sentName, 0)
        ),
    ),
    BOOKMARKS(
        tab = TabProto(
            tabKey = TabNames.bookmarksName,
            tabName = R.string.zm_mm_cl_tab_item_bookmarks_868475,
            0,
            iconId = R.drawable.zm_ic_cl_tab_bookmarks_custom,
            badge = TabBadge(TabNames.bookmarksName, 0)
        )
    ),
    FILES(
        tab = TabProto(
            tabKey = TabNames.filesName,
            tabName = R.string.zm_mm_cl_tab_item_files_868475,
            0,
            iconId = R.drawable.zm_ic_cl_tab_files_custom,
            badge = TabBadge(TabNames.filesName, 0)
        )
    ),
    REMINDERS(
        tab = TabProto(
            tabKey = TabNames.remindersName,
            tabName = R.string.zm_mm_cl_tab_item_reminders_868475,
            0,
            iconId = R.drawable.zm_ic_cl_tab_reminders_custom,
            badge = TabBadge(TabNames.remindersName, 0)
        )
    ),
    EXTERNAL(
        tab = TabProto(
            tabKey = TabNames.externalName,
            tabName = R.string.zm_mm_cl_tab_item_external_868475,
            0,
            iconId = R.drawable.zm_ic_cl_tab_external_custom,
            badge = TabBadge(TabNames.externalName, 0)
        ),
    ),
    /**
     * MORE has no icon resource (0) and reuses the overflow group's title string rather than a
     * tab-specific one; createMoreTab in TabList builds the overflow entry from it.
     */
    MORE(
        tab = TabProto(
            tabKey = TabNames.moreName,
            tabName = R.string.zm_cl_customize_tab_order_more_bar_868475,
            0,
            iconId = 0,
            badge = TabBadge(TabNames.moreName, 0),
        )
    );

    /**
     * Shortcut to the TabProto's key; the key lists in TabList map entries to strings through it.
     */
    fun tabKey(): String = tab.tabKey

    fun tabNameRes(): Int = tab.tabName

    companion object {
        /**
         * Scans entries in declaration order and returns the first whose key equals tabKey
         * exactly, case included, or null when none does. For example "DMs" yields
         * DIRECTION_MESSAGES, while "dms" or "Chat List" yields null, because no entry uses
         * chatListName.
         */
        fun findByKey(tabKey: String): MMCLTabItemDef? {
            val matchedItem = entries.find { tabKey == it.tab.tabKey }
            return matchedItem
        }
    }
}

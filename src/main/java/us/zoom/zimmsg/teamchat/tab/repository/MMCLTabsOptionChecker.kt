package us.zoom.zimmsg.teamchat.tab.repository

import us.zoom.zimmsg.chatlist.panel.data.ChatListData

/** Map of tab IDs to their availability check functions. */
private val TAB_CHECKS = HashMap<String, () -> Boolean>()

/** Default availability check that always returns true. */
private val sDefaultEnabledFunc = { true }

/**
 * Checks if a tab is available/enabled.
 * @param tab The tab ID to check.
 * @return true if the tab is enabled, false otherwise. Returns false for unknown tabs.
 */
fun isTabEnabled(tab: String?): Boolean = evaluateTab(tab)

/**
 * Evaluates if a tab is enabled by invoking the associated check function.
 * @param tab The tab ID to evaluate.
 * @return true if the tab is enabled, false if not found or disabled.
 */
private fun evaluateTab(tab: String?): Boolean = TAB_CHECKS[tab]?.invoke() ?: false

/**
 * Initializes all tab availability checks.
 */
fun initTabChecks() = flatOnMap()

/**
 * Registers all tab availability check functions in the [TAB_CHECKS] map.
 */
private fun flatOnMap() {
    // Until this runs the map is empty and every tab reports disabled. The lambdas query
    // ChatListData on each isTabEnabled call, so results follow current settings. Calling init
    // again just overwrites the same entries. Any name not registered here, such as "Missed call",
    // is reported disabled.
    TAB_CHECKS["All"] = sDefaultEnabledFunc
    TAB_CHECKS["Mentions"] = { ChatListData.isMentionsEnabled() }
    TAB_CHECKS["DMs"] = sDefaultEnabledFunc
    TAB_CHECKS["Channels"] = sDefaultEnabledFunc
    TAB_CHECKS["Meeting chats"] = { ChatListData.isMeetingChatsEnabled() }
    TAB_CHECKS["Apps"] = { ChatListData.isAppsEnabled() }
    TAB_CHECKS["Starred"] = sDefaultEnabledFunc
    TAB_CHECKS["Shared spaces"] = { ChatListData.isSharedSpacesEnabled() }
    TAB_CHECKS["Folders"] = { ChatListData.isFoldersEnabled() }
    TAB_CHECKS["Drafts"] = { ChatListData.isDraftsEnabled() }
    TAB_CHECKS["Sent"] = { ChatListData.isSentEnabled() }
    TAB_CHECKS["Files"] = { ChatListData.isFilesEnabled() }
    TAB_CHECKS["Bookmarks"] = sDefaultEnabledFunc
    TAB_CHECKS["Reminders"] = { ChatListData.isRemindersEnabled() }
    TAB_CHECKS["External"] = sDefaultEnabledFunc
    TAB_CHECKS["More"] = sDefaultEnabledFunc
}

package us.zoom.zimmsg.teamchat.tab.repository

/**
 * Tabs of the "moreCategory" group.
 */
val MORE_TAB_NAMES = listOf(
    "Starred",
    "Folders",
    "Apps",
    "Drafts",
    "Sent",
    "Bookmarks",
    "Files",
    "Reminders",
    "External"
)

/**
 * Tabs of the "tabBar" group.
 */
val TAB_BAR_NAMES = listOf(
    "All",
    "Mentions",
    "DMs",
    "Channels",
    "Meeting chats",
    "Shared spaces"
)

/**
 * Map of tab group keys ("tabBar", "moreCategory") to their tab names.
 */
val TAB_GROUP_MAP = mapOf(
    "tabBar" to TAB_BAR_NAMES,
    "moreCategory" to MORE_TAB_NAMES,
)

/**
 * Gets the pin type for a tab group.
 * @param groupKey The group key ("tabBar" or "moreCategory").
 * @return 1 for "tabBar", 0 for any other group.
 */
fun getGroupPriority(groupKey: String): Int {
    // Must agree with MMCLTabsAcquisitionRepository.tabGroupKeyFor and the pin types written by
    // getVisibleTabs: "tabBar" is 1, every other key is 0. Example:
    // getGroupPriority("moreCategory") is 0. A name must appear in both TAB_NAME_KEY_MAP and
    // TAB_KEY_NAME_MAP, or it is dropped on read or on write.
    return when (groupKey) {
        "tabBar" -> 1
        else -> 0
    }
}

/**
 * List of all available tab group keys.
 */
val TAB_GROUP_KEYS = listOf("tabBar", "moreCategory")

/**
 * Mapping from tab names to their storage keys.
 */
val TAB_NAME_KEY_MAP = mapOf(
    "All" to "left_tab_all",
    "Mentions" to "left_tab_mentions",
    "DMs" to "left_tab_dms",
    "Channels" to "left_tab_channels",
    "Meeting chats" to "left_tab_meeting_chats",
    "Shared spaces" to "left_tab_shared_space",
    "Apps" to "left_tab_apps",
    "Starred" to "left_tab_starred",
    "Folders" to "left_tab_folders",
    "Drafts" to "left_tab_drafts",
    "Sent" to "left_tab_sent",
    "Bookmarks" to "left_tab_book_marks",
    "Reminders" to "left_tab_reminders",
    "Files" to "left_tab_files",
    "External" to "left_tab_external_request",
    "Missed call" to "left_tab_missed_calls",
)

/**
 * Mapping from storage keys to their tab names.
 */
val TAB_KEY_NAME_MAP = mapOf(
    "left_tab_all" to "All",
    "left_tab_mentions" to "Mentions",
    "left_tab_dms" to "DMs",
    "left_tab_channels" to "Channels",
    "left_tab_meeting_chats" to "Meeting chats",
    "left_tab_shared_space" to "Shared spaces",
    "left_tab_apps" to "Apps",
    "left_tab_starred" to "Starred",
    "left_tab_folders" to "Folders",
    "left_tab_drafts" to "Drafts",
    "left_tab_sent" to "Sent",
    "left_tab_book_marks" to "Bookmarks",
    "left_tab_reminders" to "Reminders",
    "left_tab_files" to "Files",
    "left_tab_external_request" to "External",
    "left_tab_missed_calls" to "Missed call",
)

/**
 * Gets the display name for a tab using its key.
 * @param name The storage key (e.g., "left_tab_all").
 * @return The display name (e.g., "All"), or null if not found.
 */
fun getTabNameFromKey(name: String): String? = TAB_KEY_NAME_MAP[name]

/**
 * Gets the storage key for a tab using its display name.
 * @param name The display name (e.g., "All").
 * @return The storage key (e.g., "left_tab_all"), or null if not found.
 */
fun getTabKeyFromName(name: String): String? = TAB_NAME_KEY_MAP[name]

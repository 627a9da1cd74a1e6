/*
 * Maps tab display labels to their IMPageDef entries.
 */
package us.zoom.zimmsg.teamchat.pager

object PageDefRegistry {
    /**
     * This is a mutable HashMap, so iteration order differs from the listed order. Lookups need
     * the exact, case-sensitive label; for example, "DMs" matches but "dms" returns null.
     */
    val pageDefs = hashMapOf(
        "All" to IMPageDef.PAGE_ALL,
        "Mentions" to IMPageDef.PAGE_MENTIONS,
        "DMs" to IMPageDef.PAGE_DMs,
        "Channels" to IMPageDef.PAGE_CHANNELS,
        "Meeting chats" to IMPageDef.PAGE_MEETING_CHATS,
        "Shared spaces" to IMPageDef.PAGE_SHARED_SPACES,
        "Apps" to IMPageDef.PAGE_APPS,
        "Starred" to IMPageDef.PAGE_STARRED,
        "Folders" to IMPageDef.PAGE_FOLDERS,
        "Drafts" to IMPageDef.PAGE_DRAFTS,
        "Sent" to IMPageDef.PAGE_SENT,
        "Bookmarks" to IMPageDef.PAGE_BOOKMARKS,
        "Files" to IMPageDef.PAGE_FILES,
        "Reminders" to IMPageDef.PAGE_REMINDERS,
        "External" to IMPageDef.PAGE_EXTERNAL,
        "More" to IMPageDef.PAGE_MORE,
    )
}

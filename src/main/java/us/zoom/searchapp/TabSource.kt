/*
 * Gives each search tab a fixed string identifier, held in sourceValue.
 */
package us.zoom.searchapp

internal enum class TabSource(val sourceValue: String) {
    MEETING("searchApp_meeting"),
    TEAM_CHAT("searchApp_teamChat"),
    DOCS("searchApp_docs"),
    WHITEBOARD("searchApp_whiteboard"),
    CONTACTS("searchApp_contacts"),
    CALENDAR("searchApp_calendar"),
}

/*
 * Lists the four tablet tab groups that TabletTabGroupVisibility uses as its source.
 */
package us.zoom.aicplus.pt.data

enum class TabletTabGroup {
    MEETINGS,
    TEAM_CHAT,
    CONTACTS,
    PHONE
}

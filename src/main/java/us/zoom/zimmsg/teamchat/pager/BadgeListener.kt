/*
 * Callback contract for reporting a page's badge count and unread state.
 */
package us.zoom.zimmsg.teamchat.pager

interface BadgeListener {
    fun onBadgeChanged(fragName: String, curBadgeNumber: Int, hasUnread: Boolean)
}

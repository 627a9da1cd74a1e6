package us.zoom.zimmsg.teamchat.tab.model

import us.zoom.prism.badge.NotifierBadgeStyle

/** Badge of one tab: its tab key, the unread count and how the badge is drawn. */
data class TabBadge(
    val key: String,
    var badgesNumber: Int,
    var badgeType: NotifierBadgeStyle = NotifierBadgeStyle.NONE,
) {
    fun shouldShowBadge(): Boolean = badgeType != NotifierBadgeStyle.NONE

    fun isCountBadge(): Boolean = badgeType == NotifierBadgeStyle.NUMBER

    fun isDotBadge(): Boolean = badgeType == NotifierBadgeStyle.DOT
}

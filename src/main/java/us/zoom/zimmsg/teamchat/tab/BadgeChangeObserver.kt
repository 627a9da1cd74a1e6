/*
 * Callback that receives a tab chip's current badge style and count, and whether the count exceeds
 * its maximum.
 */
package us.zoom.zimmsg.teamchat.tab

import us.zoom.prism.badge.NotifierBadgeStyle

internal interface BadgeChangeObserver {
    fun onBadgeChanged(
        curBadgeStyle: NotifierBadgeStyle,
        curBadgeCount: Int,
        exceedMaximum: Boolean
    )
}

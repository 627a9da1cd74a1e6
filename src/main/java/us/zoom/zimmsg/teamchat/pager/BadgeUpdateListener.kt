/*
 * Re-declares BadgeManager's badge observer callback as this pager package's own listener type.
 */
package us.zoom.zimmsg.teamchat.pager

import us.zoom.zmsg.ptapp.mgr.BadgeManager

interface BadgeUpdateListener : BadgeManager.BadgeObserver {
    override fun onBadgeUpdated(fragName: String, curBadgeNumber: Int, hasUnread: Boolean)
}

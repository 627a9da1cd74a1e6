package us.zoom.zimmsg.teamchat.pager

interface BadgeUpdateListener {
    /**
     * Same parameters as BadgeListener.onBadgeChanged.
     */
    fun onBadgeUpdated(fragName: String, curBadgeNumber: Int, hasUnread: Boolean)
}

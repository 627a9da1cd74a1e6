package us.zoom.zimmsg.teamchat.chatlist.starred

/** Starred tab's share of the messenger's UI callbacks. */
interface StarredSessionListener {
    fun Notify_SessionSortInfoUpdate()

    fun notifyStarSessionDataUpdate()

    fun notify_StarMessageDataUpdate()
}

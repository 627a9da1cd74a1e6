package us.zoom.zimmsg.teamchat.chatlist.starred

import us.zoom.zmsg.dataflow.nativecall.NativeCallDelegate

/** Starred tab's share of the messenger's UI callbacks. */
interface StarredSessionListener : NativeCallDelegate {
    fun Notify_SessionSortInfoUpdate()

    fun notifyStarSessionDataUpdate()

    fun notify_StarMessageDataUpdate()
}

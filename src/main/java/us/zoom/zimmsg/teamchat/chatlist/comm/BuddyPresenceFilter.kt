package us.zoom.zimmsg.teamchat.chatlist.comm

import java.util.concurrent.ConcurrentHashMap

/**
 * The chat list's presence filter: the presence last seen per buddy jid. A new connection
 * (UiCallController's connect result 0) starts it over, as presences are sent again.
 */
object BuddyPresenceFilter {
    private val presences = ConcurrentHashMap<String, Int>()

    fun reset() {
        presences.clear()
    }
}

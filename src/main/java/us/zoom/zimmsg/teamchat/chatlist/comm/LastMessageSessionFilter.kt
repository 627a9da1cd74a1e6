package us.zoom.zimmsg.teamchat.chatlist.comm

import java.util.concurrent.ConcurrentHashMap

/**
 * The chat list's last-message filter: the last message time seen per session. A new connection
 * (UiCallController's connect result 0) starts it over, as sessions are synced again.
 */
object LastMessageSessionFilter {
    private val lastMessageTimes = ConcurrentHashMap<String, Long>()

    fun reset() {
        lastMessageTimes.clear()
    }
}

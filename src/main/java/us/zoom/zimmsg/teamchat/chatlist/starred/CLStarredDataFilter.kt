package us.zoom.zimmsg.teamchat.chatlist.starred

import us.zoom.zimmsg.teamchat.chatlist.comm.DataFilter
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/**
 * Keeps the starred sessions, plus the first broadcast session while the announcement is unstarred
 * (as [CLStarredDataSource] lists them).
 */
class CLStarredDataFilter : DataFilter {

    override fun accept(messenger: ZoomMessenger, session: ZoomChatSession): Boolean {
        val sessionId = session.sessionId ?: return false
        return messenger.isStarSession(sessionId) ||
                (messenger.isUnstarredAnnouncement && messenger.getBroadcast()?.getOrNull(0) == sessionId)
    }
}

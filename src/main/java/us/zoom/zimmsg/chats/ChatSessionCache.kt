/*
 * Holds an in-memory, process-wide map of consent session list items keyed by session id, and
 * exposes its values as chat list entries. Items enter through addSession or addCmcSession, have
 * their forwarded flag updated by updateSessionInfo, are rebuilt by refreshSessions, and leave
 * through removeSession or clear.
 */
package us.zoom.zimmsg.chats

import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zmsg.util.ChatSessionHelper
import us.zoom.zmsg.view.mm.ChatListItem
import us.zoom.zmsg.view.mm.ConsentSessionItem

object ChatSessionCache {

    const val CMC_SESSION_TYPE = "FAKE_SESSION_TYPE_CMC"

    const val EXTERNAL_CONSENT_SESSION_TYPE = "FAKE_SESSION_TYPE_EXTERNAL_CONSENT"

    /**
     * Insertion-ordered; putting an existing id replaces its item but keeps its place.
     */
    private val sessions: MutableMap<String, ConsentSessionItem> = mutableMapOf()

    /**
     * A live view of the map's values, not a copy.
     */
    val sessionsData: Collection<ChatListItem>
        get() = sessions.values

    fun addCmcSession(sessionId: String?, message: String?, senderId: String?) =
        addSession(CMC_SESSION_TYPE, sessionId, message, senderId, System.currentTimeMillis())

    fun getSessionCount(): Int = sessions.size

    fun isEmpty(): Boolean = sessions.isEmpty()

    /**
     * Rebuilds each item with the current module and navigation instances, copying every other
     * field and both flags. The new list is made before the map is cleared, so the copy reads
     * intact items.
     */
    fun refreshSessions() {
        if (sessions.isNotEmpty()) {
            val newSessions = sessions.values.map {
                ConsentSessionItem(
                    MessengerModule.getInstance(),
                    NavigationServiceImpl.getInstance(),
                    it.sessionType,
                    it.title,
                    it.sessionId,
                    it.timeStamp,
                    it.accName,
                    it.iconRes
                ).apply {
                    isRecalled = it.isRecalled
                    isForwarded = it.isForwarded
                }
            }
            sessions.clear()
            newSessions.forEach {
                sessions[it.sessionId] = it
            }
        }
    }

    /**
     * Null ids are dropped, and a repeated id overwrites the old item. Only the external consent
     * type gets the view-all icon, isRecalled true and a computed forwarded flag; other types keep
     * the default flags.
     */
    fun addSession(type: String?, sessionId: String?, message: String?, senderId: String?, messageTs: Long) {
        if (sessionId == null) {
            return
        }
        ConsentSessionItem(
            MessengerModule.getInstance(),
            NavigationServiceImpl.getInstance(),
            type,
            message,
            sessionId,
            messageTs,
            senderId,
            if (StringUtils.isSameString(type, EXTERNAL_CONSENT_SESSION_TYPE)) R.drawable.zm_ic_avatar_view_all else R.drawable.zm_ic_pmc
        ).apply {
            if (StringUtils.isSameString(type, EXTERNAL_CONSENT_SESSION_TYPE)) {
                isRecalled = true
                isForwarded = ChatSessionHelper.isSessionForwarded(MessengerModule.getInstance(), this)
            }
        }.apply {
            sessions[sessionId] = this
        }
    }

    fun updateSessionInfo(sessionId: String?) {
        if (sessions.isEmpty()) return
        // A null or unknown id returns without any change.
        val session = sessions[sessionId ?: return] ?: return
        session.isForwarded = ChatSessionHelper.isSessionForwarded(MessengerModule.getInstance(), session)
    }

    fun removeSession(sessionId: String?): Boolean {
        // Returns true only when a non-empty id was present and removed.
        if (!StringUtils.isEmptyOrNull(sessionId)) {
            if (sessions.containsKey(sessionId)) {
                sessions.remove(sessionId!!)
                return true
            }
        }
        return false

    }

    fun clear() {
        sessions.clear()
    }

}

package us.zoom.zmsg.repository

import us.zoom.zmsg.msgapp.MessengerInstance

/** Session checks the message sending steps ask of the messenger. */
class MessageRepository {

    /** True when the messenger holds a session with this id. */
    fun isInMessenger(sessionId: String?, inst: MessengerInstance): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        return inst.zoomMessenger?.getSessionById(sessionId) != null
    }

    /** True when the session's files are kept in an embedded file integration (it has a root node there). */
    fun isFileIntegrationSession(sessionId: String?, inst: MessengerInstance): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        return inst.getEmbeddedFileIntegrationMgr()?.getRootNodeInfoFromCache(sessionId) != null
    }
}

package us.zoom.zmsg.repository

import us.zoom.zmsg.msgapp.MessengerInstance

/** Session checks the message sending steps ask of the messenger. */
class MessageRepository {

    /** True when the messenger holds a session with this id. */
    fun isInMessenger(sessionId: String?, inst: MessengerInstance): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        return inst.zoomMessenger?.getSessionById(sessionId) != null
    }

    /**
     * True when the session's files are kept in a third-party storage (group file storage type other than 1, as the
     * message menu tells it); its root node may still have to be fetched.
     */
    fun isFileIntegrationSession(sessionId: String?, inst: MessengerInstance): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        val messenger = inst.zoomMessenger ?: return false
        return messenger.groupFileStorageType(sessionId) != 1
    }
}

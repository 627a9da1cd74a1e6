package us.zoom.zmsg.repository

import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent

/** Session checks the message sending steps ask of the messenger. */
class MessageRepository() {

    private var messengerInst: MessengerInstance? = null

    /** A repository that reads the messages of that messenger (the message lists' one). */
    constructor(inst: MessengerInstance, @Suppress("UNUSED_PARAMETER") navContext: NavigationComponent) : this() {
        messengerInst = inst
    }

    /** The message's own text as the engine keeps it (what a row shows while its translation is hidden); null when not found. */
    fun searchHighlight(sessionId: String?, messageId: String?): CharSequence? {
        if (sessionId.isNullOrEmpty() || messageId.isNullOrEmpty()) return null
        return messengerInst?.zoomMessenger?.getSessionById(sessionId)?.getMessageById(messageId)?.body
    }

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

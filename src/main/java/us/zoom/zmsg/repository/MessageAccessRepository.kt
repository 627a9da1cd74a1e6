package us.zoom.zmsg.repository

import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent

/** Whether a message can be opened (jumped to) from a menu. */
class MessageAccessRepository(
    private val messengerInst: MessengerInstance,
    private val navContext: NavigationComponent?
) {

    /** Opening needs a messenger and a navigation that opens messages. */
    fun allowOpenMessage(): Boolean {
        return messengerInst.zoomMessenger != null && navContext?.threadsNavigator != null
    }

    /** The session holds the message. */
    fun canOpenMessage(sessionId: String?, messageId: String): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        val session = messengerInst.zoomMessenger?.getSessionById(sessionId) ?: return false
        return session.getMessageById(messageId) != null
    }
}

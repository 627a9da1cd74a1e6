package us.zoom.zmsg.repository

import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage

/** What a message menu asks of the messenger about a message itself. */
class ZMMessageRepository(private val messengerInst: MessengerInstance) {

    /** The message was found and its history can be read (its key is not unavailable). */
    fun isMessageAvailable(zoomMessage: ZoomMessage?): Boolean {
        return zoomMessage != null && !zoomMessage.isHistoryMessageCMKUnavailable
    }

    /** The session of the message is open in this messenger and holds a message at that server time. */
    fun isInCurrentRoom(sessionId: String?, serverTime: Long): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        val session = messengerInst.zoomMessenger?.getSessionById(sessionId) ?: return false
        return session.getMessageByServerTime(serverTime, true) != null
    }
}

/*
 * Captures sessionId, senderJid and messageId at construction, then forwards all three in that
 * same order to onIndicateMessageReceived on whichever receiver it is invoked with.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

internal class MMChatListCallForwarderMessengerUICallbackOnIndicateMessageReceived(private val sessionId: String, private val senderJid: String, private val messageId: String) : (MessengerReceiver) -> Unit {
    override fun invoke(receiver: MessengerReceiver){
        receiver.onIndicateMessageReceived(sessionId, senderJid, messageId)
    }
}

/*
 * Stores a sessionId and, when invoked, forwards it to the receiver's onNotify_ChatSessionUpdate;
 * the same instance can be invoked repeatedly.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

internal class MMChatListCallForwarderMessengerUICallbackOnNotifyChatSessionUpdate(private val sessionId: String) : (MessengerReceiver) -> Unit {
    override fun invoke(receiver: MessengerReceiver){
        receiver.onNotify_ChatSessionUpdate(sessionId)
    }
}

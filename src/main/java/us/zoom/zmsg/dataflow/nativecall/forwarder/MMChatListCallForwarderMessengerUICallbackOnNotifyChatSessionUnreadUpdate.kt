/*
 * Keeps one sessionId from construction and hands it to onNotify_ChatSessionUnreadUpdate each time
 * it is invoked with a MessengerReceiver.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

internal class MMChatListCallForwarderMessengerUICallbackOnNotifyChatSessionUnreadUpdate(private val sessionId: String) : (MessengerReceiver) -> Unit {
    override fun invoke(receiver: MessengerReceiver){
        receiver.onNotify_ChatSessionUnreadUpdate(sessionId)
    }
}

/*
 * Calls onNotify_ChatSessionListUpdate on the receiver passed to invoke; being an object, one
 * shared instance serves every call and carries no data.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

internal object MMChatListCallForwarderMessengerUICallbackOnNotifyChatSessionListUpdate : (MessengerReceiver) -> Unit {
    override fun invoke(receiver: MessengerReceiver){
        receiver.onNotify_ChatSessionListUpdate()
    }
}

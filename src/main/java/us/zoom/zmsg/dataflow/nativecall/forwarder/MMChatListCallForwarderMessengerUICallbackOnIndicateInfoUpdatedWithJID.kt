/*
 * Captures one jid string at construction and, on each invocation, passes it to the given
 * receiver's onIndicateInfoUpdatedWithJID.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

internal class MMChatListCallForwarderMessengerUICallbackOnIndicateInfoUpdatedWithJID(private val jid: String) : (MessengerReceiver) -> Unit {
    override fun invoke(receiver: MessengerReceiver){
        receiver.onIndicateInfoUpdatedWithJID(jid)
    }
}

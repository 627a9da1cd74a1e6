/*
 * Captures a jid and an Int result together, then forwards both, jid first, to the receiver's
 * onRemoveBuddy when invoked.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

internal class MMChatListCallForwarderMessengerUICallbackOnRemoveBuddy(private val jid: String, private val result: Int) : (MessengerReceiver) -> Unit {
    override fun invoke(receiver: MessengerReceiver){
        receiver.onRemoveBuddy(jid, result)
    }
}

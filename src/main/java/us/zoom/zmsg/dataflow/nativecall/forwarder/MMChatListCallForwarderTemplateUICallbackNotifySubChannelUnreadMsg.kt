/*
 * Stores a sessionID and a messageID, then passes them in that order to notifySubChannelUnreadMsg
 * on each receiver it is invoked with.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

internal class MMChatListCallForwarderTemplateUICallbackNotifySubChannelUnreadMsg(private val sessionID: String, private val messageID: String) : (MessengerReceiver) -> Unit {
    override fun invoke(receiver: MessengerReceiver){
        receiver.notifySubChannelUnreadMsg(sessionID, messageID)
    }
}

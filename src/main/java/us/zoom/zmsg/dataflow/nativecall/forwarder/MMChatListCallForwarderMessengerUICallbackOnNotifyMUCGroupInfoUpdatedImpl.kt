/*
 * Holds a groupID captured at construction and passes it to onNotify_MUCGroupInfoUpdatedImpl on
 * each MessengerReceiver it is invoked with.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

internal class MMChatListCallForwarderMessengerUICallbackOnNotifyMUCGroupInfoUpdatedImpl(private val groupID: String) : (MessengerReceiver) -> Unit {
    override fun invoke(receiver: MessengerReceiver){
        receiver.onNotify_MUCGroupInfoUpdatedImpl(groupID)
    }
}

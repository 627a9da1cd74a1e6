/*
 * Calls onIndicateBuddyListUpdated with no arguments on whatever receiver it is invoked with; as
 * an object it holds no state.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

internal object MMChatListCallForwarderMessengerUICallbackOnIndicateBuddyListUpdated : (MessengerReceiver) -> Unit {
    override fun invoke(receiver: MessengerReceiver){
        receiver.onIndicateBuddyListUpdated()
    }
}

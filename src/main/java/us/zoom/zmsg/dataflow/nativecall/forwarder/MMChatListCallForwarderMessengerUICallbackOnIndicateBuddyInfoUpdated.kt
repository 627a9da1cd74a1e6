/*
 * Holds the phoneNumber string and passes it to onIndicateBuddyInfoUpdated on each
 * MessengerReceiver it is invoked with.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

internal class MMChatListCallForwarderMessengerUICallbackOnIndicateBuddyInfoUpdated(private val phoneNumber: String) : (MessengerReceiver) -> Unit {
    override fun invoke(receiver: MessengerReceiver){
        receiver.onIndicateBuddyInfoUpdated(phoneNumber)
    }
}

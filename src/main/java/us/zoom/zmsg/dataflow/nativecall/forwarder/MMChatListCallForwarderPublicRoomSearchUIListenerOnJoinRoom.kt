/*
 * Captures a roomId and an errCode at construction and forwards both, roomId first, to onJoinRoom
 * on the receiver it is invoked with.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

internal class MMChatListCallForwarderPublicRoomSearchUIListenerOnJoinRoom(private val roomId: String, private val errCode: Int) : (MessengerReceiver) -> Unit {
    override fun invoke(receiver: MessengerReceiver){
        receiver.onJoinRoom(roomId, errCode)
    }
}

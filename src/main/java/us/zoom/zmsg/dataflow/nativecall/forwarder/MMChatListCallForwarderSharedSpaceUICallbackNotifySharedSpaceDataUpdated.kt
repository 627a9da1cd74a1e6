/*
 * Holds an IMProtos.SharedSpaceDataUpatedInfo message plus a local flag, and on invocation passes
 * both to the receiver's NotifySharedSpaceDataUpdated, infos first, local second.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

internal class MMChatListCallForwarderSharedSpaceUICallbackNotifySharedSpaceDataUpdated(private val infos: IMProtos.SharedSpaceDataUpatedInfo, private val local: Boolean) : (MessengerReceiver) -> Unit {
    override fun invoke(receiver: MessengerReceiver){
        receiver.NotifySharedSpaceDataUpdated(infos, local)
    }
}

/*
 * Pairs an Int result with an IMProtos.SharedSpacesResultInfo and, when invoked with a
 * MessengerReceiver, forwards both to its NotifySharedSpacePropertyUpdate in that order.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

internal class MMChatListCallForwarderSharedSpaceUICallbackNotifySharedSpacePropertyUpdate(private val result: Int, private val info: IMProtos.SharedSpacesResultInfo) : (MessengerReceiver) -> Unit {
    override fun invoke(receiver: MessengerReceiver){
        receiver.NotifySharedSpacePropertyUpdate(result, info)
    }
}

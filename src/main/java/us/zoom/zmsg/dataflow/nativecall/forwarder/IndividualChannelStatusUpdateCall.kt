/*
 * Holds a single non-null protobuf status update result and delivers it to the receiver's
 * notifyIndividualChanStatusUpdated each time the function is invoked.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

class IndividualChannelStatusUpdateCall(
    private val result: ZMsgProtos.IndividualChanStatusUpdatedResult
) : (MessengerReceiver) -> Unit {
    override fun invoke(it: MessengerReceiver) {
        it.notifyIndividualChanStatusUpdated(result)
    }
}

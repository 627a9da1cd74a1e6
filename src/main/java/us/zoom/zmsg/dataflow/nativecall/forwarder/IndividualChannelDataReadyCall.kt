/*
 * Pairs a fromLocal flag with a protobuf sync result and, on invoke, passes both unchanged to
 * notifyIndividualChanDataSynced, with the flag first.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

class IndividualChannelDataReadyCall(
    private val fromLocal: Boolean,
    private val result: ZMsgProtos.IndividualChanStatusDataSyncResult
) : (MessengerReceiver) -> Unit {
    override fun invoke(it: MessengerReceiver) {
        it.notifyIndividualChanDataSynced(fromLocal, result)
    }
}

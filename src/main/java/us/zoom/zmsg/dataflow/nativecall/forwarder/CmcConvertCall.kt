/*
 * Wraps a nullable conversion callback info; a null is kept and forwarded as null, so the receiver
 * has to accept a missing info.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

class CmcConvertCall(
    private val info: IMProtos.CMCConvertToChannelCallBackInfo?
) : (MessengerReceiver) -> Unit {
    override fun invoke(it: MessengerReceiver) {
        it.NotifyCMCConvert(info)
    }
}

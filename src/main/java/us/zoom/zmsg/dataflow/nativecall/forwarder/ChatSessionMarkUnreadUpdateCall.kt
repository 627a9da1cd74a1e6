/*
 * Defers delivery of a protobuf session message map: the same map object given at construction is
 * passed to Notify_ChatSessionMarkUnreadUpdate on each invocation.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

class ChatSessionMarkUnreadUpdateCall(
    private val map: IMProtos.SessionMessageInfoMap
) : (MessengerReceiver) -> Unit {
    override fun invoke(it: MessengerReceiver) {
        it.Notify_ChatSessionMarkUnreadUpdate(map)
    }
}

/*
 * Captures the full result of a message revoke, ten values including file ids, a Bundle of extras
 * and the MessengerInstance, and replays them into a receiver in one call.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import android.os.Bundle
import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver
import us.zoom.zmsg.msgapp.MessengerInstance

class RevokeMessageResultCall(
    private val actionOwner: String,
    private val sessionId: String,
    private val guid: String,
    private val recallMsgID: String,
    private val svr: Long,
    private val threadSvr: Long,
    private val result: Boolean,
    private val fileIds: List<String>,
    private val extras: Bundle,
    private val messengerInstance: MessengerInstance
) : (MessengerReceiver) -> Unit {
    override fun invoke(it: MessengerReceiver) {
        // The order must mirror Indicate_RevokeMessageResult; neighbouring values share types
        // (four Strings, two Longs), so a swap compiles silently. Only the Bundle reference is
        // stored, so later changes to it show up here.
        it.Indicate_RevokeMessageResult(
            actionOwner,
            sessionId,
            guid,
            recallMsgID,
            svr,
            threadSvr,
            result,
            fileIds,
            extras,
            messengerInstance
        )
    }
}

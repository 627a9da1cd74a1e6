/*
 * Freezes the outcome of a message edit, seven values including the MessengerInstance, so they can
 * be replayed into a receiver later in one call.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver
import us.zoom.zmsg.msgapp.MessengerInstance

class EditMessageResultCall(
    private val actionOwner: String,
    private val sessionId: String,
    private val guid: String,
    private val msgTime: Long,
    private val serverTime: Long,
    private val result: Boolean,
    private val messengerInstance: MessengerInstance
) : (MessengerReceiver) -> Unit {
    override fun invoke(it: MessengerReceiver) {
        // The argument order must match Indicate_EditMessageResultIml exactly; msgTime and
        // serverTime are both Long, so swapping them would still compile.
        it.Indicate_EditMessageResultIml(actionOwner, sessionId, guid, msgTime, serverTime, result, messengerInstance)
    }
}

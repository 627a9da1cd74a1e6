/*
 * A stateless singleton: every invocation only calls onSyncFinished on the given receiver, so one
 * instance can be shared freely.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

object BroadcastEnableCall : (MessengerReceiver) -> Unit {
    override fun invoke(it: MessengerReceiver) {
        it.onSyncFinished()
    }
}

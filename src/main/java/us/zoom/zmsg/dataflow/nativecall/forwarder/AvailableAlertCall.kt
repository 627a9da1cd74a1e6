/*
 * Holds a jid and a resource, then hands both unchanged, in that order, to any MessengerReceiver
 * this function value is applied to.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

class AvailableAlertCall(
    private val jid: String,
    private val resource: String
) : (MessengerReceiver) -> Unit {
    override fun invoke(it: MessengerReceiver) {
        it.Indicate_AvailableAlert(jid, resource)
    }
}

/*
 * Captures a buddy jid and an integer status code and forwards both, jid first, to the receiver
 * when invoked.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

class BuddyAccountStatusChangeCall(
    private val jid: String,
    private val status: Int
) : (MessengerReceiver) -> Unit {
    override fun invoke(it: MessengerReceiver) {
        it.Indicate_BuddyAccountStatusChange(jid, status)
    }
}

/*
 * Remembers one buddy jid and forwards it to the receiver's Indicate_BuddyPresenceChanged each
 * time the function is invoked.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

class BuddyPresenceChangedCall(
    private val jid: String
) : (MessengerReceiver) -> Unit {
    override fun invoke(it: MessengerReceiver) {
        it.Indicate_BuddyPresenceChanged(jid)
    }
}

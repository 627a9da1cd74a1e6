/*
 * An argument-free singleton that, applied to a receiver, only triggers its onBuddyListUpdate; no
 * state is kept between calls.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

object BuddyListUpdateCall : (MessengerReceiver) -> Unit {
    override fun invoke(it: MessengerReceiver) {
        it.onBuddyListUpdate()
    }
}

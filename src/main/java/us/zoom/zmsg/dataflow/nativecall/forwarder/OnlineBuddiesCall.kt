/*
 * Stores a jid list and passes that same list to the receiver's Indicate_OnlineBuddies whenever
 * the function is invoked.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

class OnlineBuddiesCall(
    private val jidList: List<String>
) : (MessengerReceiver) -> Unit {
    override fun invoke(it: MessengerReceiver) {
        it.Indicate_OnlineBuddies(jidList)
    }
}

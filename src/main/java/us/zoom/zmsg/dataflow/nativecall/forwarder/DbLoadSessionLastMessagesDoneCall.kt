/*
 * Keeps a list of session ids and hands that list to the receiver's
 * Notify_DBLoadSessionLastMessagesDone on each invocation.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

class DbLoadSessionLastMessagesDoneCall(
    private val sessionIDs: List<String>
) : (MessengerReceiver) -> Unit {
    override fun invoke(it: MessengerReceiver) {
        it.Notify_DBLoadSessionLastMessagesDone(sessionIDs)
    }
}

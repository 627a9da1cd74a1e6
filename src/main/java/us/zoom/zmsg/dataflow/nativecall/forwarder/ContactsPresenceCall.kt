/*
 * Carries two string lists, online first, then offline, and passes them in that order to
 * Indicate_GetContactsPresence when invoked.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

class ContactsPresenceCall(
    private val onLines: List<String>,
    private val offlines: List<String>
) : (MessengerReceiver) -> Unit {
    override fun invoke(it: MessengerReceiver) {
        it.Indicate_GetContactsPresence(onLines, offlines)
    }
}

/*
 * Bundles a group id with a list of member jids, so a receiver can be given both later when this
 * function runs.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

class BuddyGroupMembersUpdatedCall(
    private val groupId: String,
    private val jidList: List<String>
) : (MessengerReceiver) -> Unit {
    override fun invoke(it: MessengerReceiver) {
        it.Indicate_BuddyGroupMembersUpdated(groupId, jidList)
    }
}

/*
 * Captures a MentionGroupAction together with a message id and forwards both, action first, to
 * onMentionGroupAction when applied to a receiver.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver
import us.zoom.zmsg.model.MentionGroupAction

class MentionGroupActionCall(
    private val action: MentionGroupAction,
    private val messageId: String
) : (MessengerReceiver) -> Unit {
    override fun invoke(it: MessengerReceiver) {
        it.onMentionGroupAction(action, messageId)
    }
}

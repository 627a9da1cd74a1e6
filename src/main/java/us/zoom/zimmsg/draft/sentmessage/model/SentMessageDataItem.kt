/*
 * Sent-message entry of type 1 that pairs a MessageKey with its message and body text.
 */
package us.zoom.zimmsg.draft.sentmessage.model

import us.zoom.zimmsg.draft.sentmessage.model.base.SentMessageInfo
import us.zoom.zmsg.view.mm.MessageItem

data class SentMessageDataItem(
    val key: MessageKey,
    val message: MessageItem,
    val contentBody: CharSequence
): SentMessageInfo {

    override fun getMessageType(): Int {
        return 1
    }

    override fun getMessageContent(): String {
        // Without a message ID, this falls back to the data-class toString, which lists every
        // field.
        return message.messageId ?: toString()
    }
}

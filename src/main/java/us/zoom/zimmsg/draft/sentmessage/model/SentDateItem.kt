/*
 * Date label entry in the sent-message list: it wraps fixed text, reports type 2, and gives that
 * text as its content.
 */
package us.zoom.zimmsg.draft.sentmessage.model

import us.zoom.zimmsg.draft.sentmessage.model.base.SentMessageTextInfo

class SentDateItem(private val dateText: CharSequence) : SentMessageTextInfo {

    override fun getMessageContent(): String {
        return getDisplayText().toString()
    }

    override fun getDisplayText(): CharSequence {
        return dateText;
    }

    override fun getMessageType(): Int {
        return 2
    }
}

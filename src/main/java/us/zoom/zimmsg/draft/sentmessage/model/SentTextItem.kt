package us.zoom.zimmsg.draft.sentmessage.model

import us.zoom.zimmsg.draft.sentmessage.model.base.SentMessageInfo

/**
 * Message type 4.
 */
class SentTextItem(private var text: String) : SentMessageInfo {

    override fun getMessageType(): Int {
        return 4
    }

    override fun getMessageContent(): String {
        // Returns toString(), which is not overridden here, not the text.
        return toString()
    }

    fun getTextContent(): String {
        return text
    }

    fun getText(): String {
        return text
    }

    fun setText(text: String) {
        this.text = text
    }
}

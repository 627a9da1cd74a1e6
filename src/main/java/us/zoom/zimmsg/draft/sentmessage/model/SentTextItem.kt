/*
 * Editable plain-text entry of type 4. getMessageContent, getTextContent and getText all return
 * the current text, so after setText each of them returns the new value.
 */
package us.zoom.zimmsg.draft.sentmessage.model

import us.zoom.zimmsg.draft.sentmessage.model.base.SentMessageInfo

class SentTextItem(private var text: String) : SentMessageInfo {

    override fun getMessageType(): Int {
        return 4
    }

    override fun getMessageContent(): String {
        // Returns the stored text.
        return text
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

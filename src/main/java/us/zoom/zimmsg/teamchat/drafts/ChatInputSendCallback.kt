package us.zoom.zimmsg.teamchat.drafts

/** Told by the chat input how sending a message goes. */
interface ChatInputSendCallback {
    fun onMessageSending()

    fun onMessageSent(sessionId: String?, messageId: String?, commentId: String?)

    fun onMessageSentNoComment(sessionId: String?, messageId: String?)

    fun onMessageSendFailed(sessionId: String?, messageId: String?)
}

package us.zoom.meeting.advisory.repository.inst

import us.zoom.meeting.advisory.data.message.Message2

/**
 * The advisory message list of a meeting instance.
 */
interface AdvisoryMessageRepository {
    val hasUnreadMessages: Boolean
    val messages: List<Message2>
    val currentMessage: Message2?
    val messageCount: Int
    fun addMessage(message: Message2)
    fun updateMessage(message: Message2)
    fun clearMessages()
    fun containsMessage(message: Message2): Boolean
    fun removeMessage(message: Message2)
}

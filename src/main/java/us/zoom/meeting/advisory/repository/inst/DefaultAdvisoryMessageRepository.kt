package us.zoom.meeting.advisory.repository.inst

import us.zoom.meeting.advisory.data.message.Message2

/**
 * The advisory message list of the main meeting instance; the other instance kinds keep theirs the same way.
 */
open class DefaultAdvisoryMessageRepository : AdvisoryMessageRepository {
    private val list = mutableListOf<Message2>()

    override val hasUnreadMessages: Boolean get() = list.isNotEmpty()
    override val messages: List<Message2> get() = list.toList()
    override val currentMessage: Message2? get() = list.lastOrNull()
    override val messageCount: Int get() = list.size

    override fun addMessage(message: Message2) {
        if (message !in list) list.add(message)
    }

    override fun updateMessage(message: Message2) {
        val index = list.indexOf(message)
        if (index >= 0) list[index] = message else list.add(message)
    }

    override fun clearMessages() = list.clear()
    override fun containsMessage(message: Message2): Boolean = message in list
    override fun removeMessage(message: Message2) {
        list.remove(message)
    }
}

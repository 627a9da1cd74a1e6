package us.zoom.zmsg.fragment.comm.business

import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.view.mm.MessageItem

/**
 * The rows of a flat message list: messages are found, loaded, created, updated and removed by session id and
 * message id; whole sessions or all messages of given buddies can be dropped.
 */
interface MessageListDataSource {
    fun findMessage(sessionId: String, messageId: String): MessageItem?

    fun loadMessage(sessionId: String, messageId: String): MessageItem?

    fun createMessageItem(message: ZoomMessage): MessageItem?

    fun updateMessage(item: MessageItem, incrementUpdate: Boolean)

    fun refreshMessage(sessionId: String?, messageId: String?, onlyUpdate: Boolean)

    fun removeMessage(sessionId: String, messageId: String)

    fun removeSessions(sessionIds: List<String>)

    fun removeBuddies(buddyJids: List<String>)
}

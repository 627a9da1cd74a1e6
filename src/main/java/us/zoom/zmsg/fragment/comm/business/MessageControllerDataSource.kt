package us.zoom.zmsg.fragment.comm.business

import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.view.mm.MessageItem

/**
 * The rows of a message list as held by its controller (the list's adapter or view model). The
 * controller is looked up on every call; while there is none, lookups return null and changes are
 * dropped.
 */
class MessageControllerDataSource(
    private val controller: () -> MessageEventListener?
) : MessageListDataSource {
    override fun findMessage(sessionId: String, messageId: String): MessageItem? =
        controller()?.getLocalMessage(sessionId, messageId)

    override fun loadMessage(sessionId: String, messageId: String): MessageItem? =
        controller()?.getMessage(sessionId, messageId)

    override fun createMessageItem(message: ZoomMessage): MessageItem? = controller()?.findMessage(message)

    override fun updateMessage(item: MessageItem, incrementUpdate: Boolean) {
        controller()?.onMessageChanged(item, incrementUpdate)
    }

    override fun refreshMessage(sessionId: String?, messageId: String?, onlyUpdate: Boolean) {
        if (sessionId != null && messageId != null) {
            controller()?.onMessageUpdated(sessionId, messageId, onlyUpdate)
        }
    }

    override fun removeMessage(sessionId: String, messageId: String) {
        controller()?.onMessageRemoved(sessionId, messageId)
    }

    override fun removeSessions(sessionIds: List<String>) {
        controller()?.onSessionsRemoved(sessionIds)
    }

    override fun removeBuddies(buddyJids: List<String>) {
        controller()?.onFromJidsUpdated(buddyJids)
    }
}

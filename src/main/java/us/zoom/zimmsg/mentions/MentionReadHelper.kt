package us.zoom.zimmsg.mentions

import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.view.mm.MessageItem

/** Whether the mentions list shows a mention as unread. */
object MentionReadHelper {

    /**
     * Sets the mention's unread state (unreadCount 1, else 0): unread while it came after the time its session
     * was last read, or while it is marked unread. Nothing changes when its session or message is gone.
     */
    @JvmStatic
    fun updateUnreadState(zoomMessenger: ZoomMessenger, item: MessageItem) {
        val session = zoomMessenger.getSessionById(item.sessionId) ?: return
        val message = session.getMessageById(item.messageId) ?: return
        val unread = message.serverSideTime > session.readedMsgTime || session.isMessageMarkUnread(item.messageId)
        item.unreadCount = if (unread) 1 else 0
    }
}

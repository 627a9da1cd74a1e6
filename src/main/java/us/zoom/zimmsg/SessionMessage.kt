package us.zoom.zimmsg

import us.zoom.zmsg.view.mm.MessageItem

/**
 * A message named by its session and server time, as starred and bookmarked messages are kept;
 * [messageItem] is the loaded message, once there is one (not part of equality).
 */
data class SessionMessage(val sessionId: String?, val messageTime: Long) {
    var messageItem: MessageItem? = null
}

package us.zoom.zimmsg.viewmodel.bo

import us.zoom.zmsg.view.mm.MessageItem

/**
 * message and body are var, so equals and hashCode can change after construction.
 */
data class MessageInfoBySender(
    val sessionID: String,
    val messageID: String,
    val messageSvr: Long,
    val threadID: String,
    val threadSvr: Long,
    var message: MessageItem,
    var body: CharSequence
)

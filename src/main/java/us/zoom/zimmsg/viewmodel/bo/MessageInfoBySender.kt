/*
 * Groups one chat message's session, local and server ids, thread ids, the message item and a
 * replaceable display body.
 */
package us.zoom.zimmsg.viewmodel.bo

import us.zoom.zmsg.view.mm.MessageItem

data class MessageInfoBySender(
    val sessionKey: String,
    val messageId: String,
    val messageServerId: Long,
    val threadId: String,
    val threadServerId: Long,
    var message: MessageItem,
    var body: CharSequence
)

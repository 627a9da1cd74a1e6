/*
 * Extends the handler contract for MessageActionParams with three callbacks: a per-file result
 * identified by session, message and file index, a cancel, and an updated message.
 */
package us.zoom.zmsg.message.handler.itf.base

import us.zoom.zmsg.message.MessageActionHandler
import us.zoom.zmsg.view.mm.MessageActionParams
import us.zoom.zmsg.view.mm.MessageItem

interface FileTransferHandler : MessageActionHandler<MessageActionParams> {
    
    fun onFileResult(
        message: MessageItem,
        sessionId: String,
        messageId: String,
        fileIndex: Long,
        result: Int
    )
    
    fun onCancel()
    
    fun onMessageUpdated(message: MessageItem)
}

/*
 * Turns link-preview download callbacks into message refreshes. The caller puts a message into the
 * shared map under its request id. A successful image or favicon download for that id removes the
 * entry and dispatches an update for its message.
 */
package us.zoom.zimmsg.chats

import us.zoom.zmsg.fragment.comm.business.LinkPreviewModule
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.view.mm.MessageItem

class PendingRequestBusiness(
    private val reqIdMessages: HashMap<String, MessageItem>,
    messengerInst: MessengerInstance,
) : LinkPreviewModule(messengerInst) {

    override fun onImageDownloaded(result: Int, reqId: String?) {
        // A nonzero result or an empty id leaves the entry in place. Because the entry is removed
        // on first success, a repeated callback for the same id dispatches nothing.
        if (result != 0 || reqId.isNullOrEmpty()) return
        val messageItem = reqIdMessages.remove(reqId)
        if (messageItem != null) dispatchMessageUpdate(messageItem)
    }

    override fun onFaviconDownloaded(result: Int, reqId: String?) {
        if (result != 0 || reqId.isNullOrEmpty()) return
        val messageItem = reqIdMessages.remove(reqId)
        if (messageItem != null) dispatchMessageUpdate(messageItem)
    }

    fun getReqIdMessages(): HashMap<String, MessageItem> = reqIdMessages
}

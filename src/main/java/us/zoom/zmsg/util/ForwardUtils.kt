package us.zoom.zmsg.util

import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.view.mm.MessageItem

/** What the forward picker offers for a message of a chat list. */
object ForwardUtils {

    /**
     * Whether the forward picker lists end-to-end encrypted chats for the message: only for a message without
     * files, as file forwards (the file viewers) leave those chats out.
     */
    @JvmStatic
    fun getForwardContent(zoomMessenger: ZoomMessenger, msg: MessageItem): Boolean =
        !msg.isFileMessage && msg.sharedFiles.isNullOrEmpty()
}

package us.zoom.zmsg.chat

import android.content.Context
import androidx.fragment.app.FragmentActivity
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.MessageMenuItem

/** Contributes extra entries to the context menu of a message and of a file in a message. */
interface MessageMenuProvider {
    fun getMessageMenuItems(
        activity: FragmentActivity,
        message: MessageItem?,
        isShowNewIcon: Boolean?,
        topPinMessageUnit: ((MessageItem) -> Boolean?)?,
        context: Context?
    ): ArrayList<MessageMenuItem>?

    fun getFileMenuItems(message: MessageItem, activity: FragmentActivity?, file: MMZoomFile): List<MessageMenuItem>?
}

/*
 * Builds the long-press menu for a message with at most one pin-related entry. The caller's
 * top-pin callback decides between unpin and pin. File menus get no entries from this provider.
 */
package us.zoom.zmeetingmsg.single

import android.content.Context
import androidx.fragment.app.FragmentActivity
import us.zoom.videomeetings.R
import us.zoom.zmsg.ChatContext
import us.zoom.zmsg.chat.MessageMenuProvider
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.util.ChatSessionHelper
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.MessageItem

class PinMenuProvider(private val chatUIContext: ChatContext): MessageMenuProvider {

    override fun getMessageMenuItems(
        activity: FragmentActivity,
        message: MessageItem?,
        isShowNewIcon: Boolean?,
        topPinMessageUnit: ((MessageItem) -> Boolean?)?,
        context: Context?
    ): ArrayList<MessageMenuItem>? {
        val menuItems = ArrayList<MessageMenuItem>()

        // Null when the message or the callback is missing, or when the callback returns null;
        // only an explicit true selects unpin.
        val isTopPinned =
            if(message != null) {
                topPinMessageUnit?.invoke(message)
            } else {
                null
            }
        // If pinning is not allowed, nothing is added and an empty list, not null, is returned. A
        // null context gives the entry a null label.
        if(ChatSessionHelper.canPinMessage(chatUIContext.messengerInst, message)) {
            if(isTopPinned == true){
                menuItems.add(MessageMenuItem(context?.getString(R.string.zm_lbl_unpin_thread_196619), 42))
            }else{
                menuItems.add(MessageMenuItem(context?.getString(R.string.zm_lbl_pin_thread_196619), 39))
            }
        }

        return menuItems
    }

    override fun getFileMenuItems(
        message: MessageItem,
        activity: FragmentActivity?,
        file: MMZoomFile,
    ): List<MessageMenuItem>? {
        return null
    }


}

/*
 * Builds the long-press menus for messages and for files in team chat. Both methods return null at
 * the first missing input. The activity must be a ZMActivity, and then MessageMenuFactory must
 * return the menu arguments. Only the message menu also needs the message itself, adds the pin
 * check, and chooses its parameter by message type.
 */
package us.zoom.zimmsg.single

import android.content.Context
import androidx.fragment.app.FragmentActivity
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zimmsg.comm.MessageMenuFactory
import us.zoom.zimmsg.view.msgMenus.IMMsgOpMenuManager
import us.zoom.zmsg.ChatContext
import us.zoom.zmsg.chat.MessageMenuProvider
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBuilder
import us.zoom.zmsg.view.mm.message.menus.factory.MenuItemParamFactory

/**
 * The team-chat message and file menus: the arguments come from [MessageMenuFactory], the items
 * from [IMMsgOpMenuManager]. Null when the message, its session or the activity is unavailable.
 */
class ChatMenuProvider(private val chatUIContext: ChatContext) : MessageMenuProvider {

    override fun getMessageMenuItems(
        activity: FragmentActivity,
        message: MessageItem?,
        isShowNewIcon: Boolean?,
        topPinMessageUnit: ((MessageItem) -> Boolean?)?,
        context: Context?
    ): ArrayList<MessageMenuItem>? {
        if (message == null) return null
        val zmActivity = activity as? ZMActivity ?: return null
        // Wraps the pin check, which may return null, so that a null answer counts as not pinned.
        // For example, a check that returns null gives false.
        val pinCheck = topPinMessageUnit?.let { check -> { item: MessageItem -> check(item) == true } }
        val args = MessageMenuFactory.buildMessageMenu(message, chatUIContext, pinCheck) ?: return null
        // The parameter depends on the message's type, while the file menu always uses
        // FileMenuParams.
        val param = MenuItemParamFactory.createMenuParam(message.messageType, message, zmActivity, isShowNewIcon)
        return IMMsgOpMenuManager(args).withMenuParam(param).get()
    }

    override fun getFileMenuItems(
        message: MessageItem,
        activity: FragmentActivity?,
        file: MMZoomFile
    ): List<MessageMenuItem>? {
        val zmActivity = activity as? ZMActivity ?: return null
        // No pin check is passed here, unlike the message menu.
        val args = MessageMenuFactory.buildMessageMenu(message, chatUIContext) ?: return null
        return IMMsgOpMenuManager(args).withMenuParam(MessageMenuBuilder.FileMenuParams(message, zmActivity, file)).get()
    }
}

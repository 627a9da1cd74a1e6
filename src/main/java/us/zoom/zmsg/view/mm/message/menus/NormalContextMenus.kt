package us.zoom.zmsg.view.mm.message.menus

import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments
import us.zoom.zmsg.view.mm.message.menus.factory.ChatAppMenuFactory

/** The context menus every message gets after its base menu: the chat apps' message shortcuts. */
class NormalContextMenus<R : MessageMenu.MenuItemParam>(private val param: R) : ContextMenus {

    override fun fill(items: MutableList<MessageMenuItem>, args: MenuItemArguments) {
        val messenger = args.context.messengerInst.zoomMessenger ?: return
        val message = param.message ?: return
        ChatAppMenuFactory.addChatAppShortcuts(items, messenger, message, args, args.sessionId)
    }
}

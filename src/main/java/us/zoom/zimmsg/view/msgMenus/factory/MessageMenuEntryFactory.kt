/*
 * Implements MenuCreator as a singleton that wraps every message menu parameter in a new
 * ChatContextMenuArgs and returns it as the message menu.
 */
package us.zoom.zimmsg.view.msgMenus.factory

import us.zoom.zimmsg.view.msgMenus.ChatContextMenuArgs
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.MenuCreator
import us.zoom.zmsg.view.mm.message.menus.MessageMenu

object MessageMenuEntryFactory : MenuCreator<MessageMenu.MenuItemParam, MessageMenuItem>{

    override fun createMenu(contextParam: MessageMenu.MenuItemParam): MessageMenu<MessageMenuItem> {
        return ChatContextMenuArgs(contextParam)
    }

}

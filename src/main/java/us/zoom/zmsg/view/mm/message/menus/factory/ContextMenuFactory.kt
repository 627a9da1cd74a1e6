/*
 * Implements MenuCreator by wrapping the given MenuItemParam in a new MessageMenuBuilder.
 */
package us.zoom.zmsg.view.mm.message.menus.factory

import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.MenuCreator
import us.zoom.zmsg.view.mm.message.menus.MessageMenu
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBuilder

object ContextMenuFactory: MenuCreator<MessageMenu.MenuItemParam, MessageMenuItem> {
    /**
     * Each call builds a fresh builder; nothing is cached between calls.
     */
    override fun createMenu(contextParam: MessageMenu.MenuItemParam): MessageMenu<MessageMenuItem> {
        return MessageMenuBuilder(contextParam)
    }
}

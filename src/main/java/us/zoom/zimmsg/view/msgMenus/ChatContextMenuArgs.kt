/*
 * Adds no members; it only passes the menu item parameter on to MessageMenuBuilder's constructor.
 */
package us.zoom.zimmsg.view.msgMenus

import us.zoom.zmsg.view.mm.message.menus.MessageMenu
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBuilder

class ChatContextMenuArgs(contextParam: MessageMenu.MenuItemParam) : MessageMenuBuilder(contextParam)

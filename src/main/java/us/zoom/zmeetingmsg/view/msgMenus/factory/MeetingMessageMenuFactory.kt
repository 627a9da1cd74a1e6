/*
 * Builds chat message menus for meetings: each request wraps the given MenuItemParam in a new
 * MeetingEditMenu, cast to the generic menu type that the MenuCreator contract returns.
 */
package us.zoom.zmeetingmsg.view.msgMenus.factory

import us.zoom.zmeetingmsg.view.msgMenus.MeetingEditMenu
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.MenuCreator
import us.zoom.zmsg.view.mm.message.menus.MessageMenu
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBuilder

object MeetingMessageMenuFactory :
    MenuCreator<MessageMenu.MenuItemParam, MessageMenuItem> {
    override fun createMenu(contextParam: MessageMenu.MenuItemParam): MessageMenu<MessageMenuItem> {
        return MeetingEditMenu(contextParam) as MessageMenu<MessageMenuItem>
    }
}

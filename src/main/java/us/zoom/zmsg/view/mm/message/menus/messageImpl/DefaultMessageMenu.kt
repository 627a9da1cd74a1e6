/*
 * Adds no entries and leaves the list as passed in; being open, subclasses can override
 * buildMenuItems to supply their own entries.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl

import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments
import us.zoom.zmsg.view.mm.message.menus.MessageMenu.MenuItemParam
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase
import us.zoom.zmsg.view.mm.message.MessageMenuItem

open class DefaultMessageMenu(param: MenuItemParam) : MessageMenuBase<MenuItemParam>(param) {
    override fun buildMenuItems(
        items: MutableList<MessageMenuItem>,
        args: MenuItemArguments
    ) {
    }
}

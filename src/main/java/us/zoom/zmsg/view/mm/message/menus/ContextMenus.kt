package us.zoom.zmsg.view.mm.message.menus

import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.factory.MenuPresenterFactory

/** A context menu of a message: adds items to, or removes items from, the message's menu item list. */
interface ContextMenus : MessageMenu<MessageMenuItem> {

    /** The controller of the menu's items. */
    fun getModel(): MenuController = MenuPresenterFactory.createMenuController()
}

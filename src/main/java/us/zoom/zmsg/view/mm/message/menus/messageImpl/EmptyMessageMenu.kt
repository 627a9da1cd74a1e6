/*
 * Reuses FullMessageMenu's item building but overrides addEditItem with an empty body, so the edit
 * entry is never added while the parent's other entries still are.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl

import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments

class EmptyMessageMenu(param: FullMessageMenu.MessageMenuParam) :
    FullMessageMenu(param) {

    override fun addEditItem(
        args: MenuItemArguments,
        messenger: ZoomMessenger,
        messengerInst: MessengerInstance,
        items: MutableList<MessageMenuItem>
    ) {
        // This menu adds no edit item.
    }
}

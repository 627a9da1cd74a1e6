/*
 * Message menu builder for meetings. Its edit check returns the incoming editable flag unchanged
 * and never asks the messenger.
 */
package us.zoom.zmeetingmsg.view.msgMenus

import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.view.mm.message.menus.MessageMenu
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBuilder

class MeetingEditMenu(contextParam: MessageMenu.MenuItemParam) : MessageMenuBuilder(contextParam) {

    protected override fun checkEditable(isEditable: Boolean, messenger: ZoomMessenger): Boolean {
        return isEditable
    }
}

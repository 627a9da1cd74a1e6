/*
 * Offers one share item, with action code 9, for every message that is not deleted.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl

import us.zoom.videomeetings.R
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments
import us.zoom.zmsg.view.mm.message.menus.MessageMenu.MenuItemParam

public class ShareMenuProvider(param: MenuItemParam) : MessageMenuBase<MenuItemParam>(param){

    override fun buildMenuItems(items: MutableList<MessageMenuItem>, args:MenuItemArguments) {

        // Deleted messages return here, so no share entry appears for them.
        if (message.isDeleted) {
            return
        }

        items.add(MessageMenuItem(activity.getString(R.string.zm_btn_share), 9))

    }

}

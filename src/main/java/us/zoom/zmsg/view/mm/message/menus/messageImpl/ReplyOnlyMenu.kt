/*
 * Offers at most one entry, add reply, and only when the message is unrestricted and
 * args.isReplyEnableFlag is set; otherwise the list is left as passed in.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl

import us.zoom.videomeetings.R
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments
import us.zoom.zmsg.view.mm.message.menus.MessageMenu.MenuItemParam
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase
import us.zoom.zmsg.view.mm.message.MessageMenuItem

class ReplyOnlyMenu(param: MenuItemParam) : MessageMenuBase<MenuItemParam>(param) {
    override fun buildMenuItems(
        items: MutableList<MessageMenuItem>,
        args: MenuItemArguments
    ) {
        // Restricted messages return before the reply flag is read.
        if (getMessage().isRestricted()) {
            return
        }
        if (args.isReplyEnableFlag) {
            items.add(
                MessageMenuItem(
                    getActivity().getString(R.string.zm_lbl_add_reply_88133),
                    6
                )
            )
        }
    }
}

/*
 * Builds a short menu of read state, bookmark and delete entries. Read state and bookmark entries
 * are always added. Unlike the other menus, it does not check the messenger, sender, decryption,
 * archive state, hidden state or bookmark-disabled flag. Delete depends only on the two deletable
 * flags.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl

import us.zoom.videomeetings.R
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.MessageMenu
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments

class ReadBookmarkMenu(param: MessageMenu.MenuItemParam) : MessageMenuBase<MessageMenu.MenuItemParam>(param) {

    override fun buildMenuItems(items: MutableList<MessageMenuItem>, args: MenuItemArguments) {
        if (args.isMessageMarkUnread) {
            items.add(MessageMenuItem(this.activity.getString(R.string.zm_mm_lbl_mark_as_read_14491), 36))
        } else {
            items.add(MessageMenuItem(this.activity.getString(R.string.zm_mm_lbl_mark_as_unread_95574), 33))
        }

        if (args.isStarMessageFlag) {
            items.add(MessageMenuItem(this.activity.getString(R.string.zm_mme_menu_bookmark_remove_274700), 54))
        } else {
            items.add(MessageMenuItem(this.activity.getString(R.string.zm_mme_menu_bookmark_274700), 51))
        }

        // isDeleteable is passed on, so admin-only deletion reaches addDeleteItem with false.
        if (args.isDeleteable || args.isDeletableToAdmin) {
            this.addDeleteItem(items, this.activity, args.isDeleteable)
        }
    }
}

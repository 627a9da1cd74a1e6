/*
 * Adds one bookmark toggle to a message's menu. A deleted message, a hidden message or an archived
 * group gets nothing. Otherwise args.isStarMessageFlag selects the remove-bookmark item (54) over
 * the add-bookmark item (51).
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl

import us.zoom.videomeetings.R
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments
import us.zoom.zmsg.view.mm.message.menus.MessageMenu.MenuItemParam

public class BookmarkMenuProvider(param: MenuItemParam) : MessageMenuBase<MenuItemParam>(param) {

    override fun buildMenuItems(items: MutableList<MessageMenuItem>, args: MenuItemArguments) {
        // A deleted message returns before any flag in args is read, so items stays unchanged.
        if (message.isDeleted) {
            return
        }
        // Both conditions must hold for either bookmark item to appear.
        if (!message.isHidden && !args.isArchivedGroupMessageState) {
            if (args.isStarMessageFlag) {
                items.add(
                    MessageMenuItem(
                        activity.getString(R.string.zm_mme_menu_bookmark_remove_274700),
                        54
                    )
                )
            } else {
                items.add(
                    MessageMenuItem(
                        activity.getString(R.string.zm_mme_menu_bookmark_274700),
                        51
                    )
                )
            }
        }
    }
}

/*
 * Builds message context-menu lists for this module by pairing menu sources with filters that
 * prune items by action code. Normal menus get NormalContextMenus only. Needs-update menus get
 * NeedsUpdateContextMenus followed by CommonMesssageFilterAdapter. createMenusList pairs the
 * factory's base menu with EmojiOptionFilter. Each filter works by removing from the items list it
 * is handed, so it is added after the menu whose items it trims.
 */
package us.zoom.zimmsg.view.msgMenus

import us.zoom.zimmsg.view.msgMenus.factory.MessageMenuEntryFactory
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.menus.ContextMenus
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.NormalContextMenus
import us.zoom.zmsg.view.mm.message.menus.MenuArgsGenerator
import us.zoom.zmsg.view.mm.message.menus.MenuController
import us.zoom.zmsg.view.mm.message.menus.MessageMenu
import us.zoom.zmsg.view.mm.message.menus.MsgOpMenuManager
import us.zoom.zmsg.view.mm.message.menus.NeedsUpdateContextMenus
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments
import us.zoom.zmsg.view.mm.message.menus.factory.MenuPresenterFactory

class IMMsgOpMenuManager(mArgsGenerator: MenuArgsGenerator) :
    MsgOpMenuManager(mArgsGenerator) {

    /**
     * Removes actions 21, 16 and 22 unless the messenger's copy option is 1, and removes action 16
     * whenever the message carries giphy info.
     */
    private class CommonMesssageFilterAdapter(private val param: MessageMenu.MenuItemParam) :
        ContextMenus {

        override fun fill(
            items: MutableList<MessageMenuItem>,
            args: MenuItemArguments
        ) {
            // With no messenger the method returns at once, so neither the copy-option check nor
            // the giphy check runs.
            val zoomMessenger = args.context.messengerInst.zoomMessenger ?: return
            // Copy option other than 1 drops these actions from the menu
            if (zoomMessenger.msgCopyGetOption() != 1) {
                val iterator = items.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.action == 21 ||
                        item.action == 16 ||
                        item.action == 22
                    ) {
                        iterator.remove()
                    }
                }
            }
            val messageItem: MessageItem? = param.message
            val giphyInfo = messageItem?.giphyInfo
            // This check does not depend on the copy option, and removeAll drops every item with
            // action 16, not just the first. For example, a giphy message with copy option 1 still
            // loses action 16.
            if (giphyInfo != null) {
                items.removeAll { menuItem -> menuItem.action == 16 }
            }
        }

        /**
         * A new controller is created on each call; none is cached on the filter.
         */
        override fun getModel(): MenuController {
            return MenuPresenterFactory.createMenuController()
        }
    }

    /**
     * Drops action 7 unless the copy option is 1, and under the emoji condition below drops one
     * action 5 item.
     */
    private class EmojiOptionFilter<R : MessageMenu.MenuItemParam>(private val param: R) :
        MessageMenu<MessageMenuItem> {

        override fun fill(
            items: MutableList<MessageMenuItem>,
            args: MenuItemArguments
        ) {
            // With no messenger, no item is removed.
            val zoomMessenger = args.context.messengerInst.zoomMessenger ?: return
            if (zoomMessenger.msgCopyGetOption() != 1) {
                val iterator = items.iterator()
                while (iterator.hasNext()) {
                    val menuItem = iterator.next()
                    if (menuItem.action == 7) {
                        iterator.remove()
                    }
                }
            }
            // Only the first item with action 5 is removed
            if (!args.context.messengerInst.isChatEmojiEnabled ||
                zoomMessenger.isSelectedChatEmojiEnabled
            ) {
                // Action 5 is kept only when chat emoji is enabled and selected chat emoji is not.
                // For example, enabled true and selected false leaves the item; any other pair
                // removes it.
                val iterator = items.iterator()
                while (iterator.hasNext()) {
                    val menuItem = iterator.next()
                    if (menuItem.action == 5) {
                        iterator.remove()
                        break
                    }
                }
            }
        }

    }

    override fun <R : MessageMenu.MenuItemParam> addNormalMenus(
        menusList: MenusList<ContextMenus, MessageMenuItem>,
        param: R
    ) {
        menusList.add(NormalContextMenus(param))
    }

    override fun <R : MessageMenu.MenuItemParam> addNeedsUpdateMenus(
        menusList: MenusList<ContextMenus, MessageMenuItem>,
        param: R
    ) {
        // The adapter is added after NeedsUpdateContextMenus so that it prunes the items that menu
        // supplies.
        menusList.add(NeedsUpdateContextMenus(param))
        menusList.add(CommonMesssageFilterAdapter(param))
    }

    override fun createMenusList(param: MessageMenu.MenuItemParam): MenusList<MessageMenu<MessageMenuItem>, MessageMenuItem> {
        // A null result means there is no base menu for this param, and an empty menus list is
        // returned instead.
        val baseMenus = MessageMenuEntryFactory.createMenu(param)
        if (baseMenus != null) {
            val menusList: MenusList<MessageMenu<MessageMenuItem>, MessageMenuItem> =
                MenusList<MessageMenu<MessageMenuItem>, MessageMenuItem>(getArgsGenerator())
            menusList.add(baseMenus)
            // EmojiOptionFilter is added after the base menu because it can only remove items that
            // the base menu has already added.
            menusList.add(EmojiOptionFilter(param))
            return menusList
        }
        return MsgOpMenuManager.emptyMenus()
    }
}

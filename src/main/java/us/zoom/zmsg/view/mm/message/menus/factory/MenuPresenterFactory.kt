/*
 * Picks the menu presenter for a message by its messageType, and also hands out a menu controller.
 * Most branches check that the param is the subclass MenuItemParamFactory builds for that code,
 * and return null when it is not. Codes -1, 8, 9, 29, 30, 31, 41, 80, 81 and 91 to 94 take any
 * MenuItemParam and have no such check. Unknown types also give null, so callers must handle a
 * missing presenter. createMenuController is independent of any message and builds a new
 * controller on each call.
 */
package us.zoom.zmsg.view.mm.message.menus.factory

import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.DefaultMenuController
import us.zoom.zmsg.view.mm.message.menus.messageImpl.EmptyMessageMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.EmptyMessageMenu2
import us.zoom.zmsg.view.mm.message.menus.MenuController
import us.zoom.zmsg.view.mm.message.menus.MenuControllerDelegate
import us.zoom.zmsg.view.mm.message.menus.MenuCreator
import us.zoom.zmsg.view.mm.message.menus.MessageMenu
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase
import us.zoom.zmsg.view.mm.message.menus.messageImpl.BasicMessageMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.BookmarkMenuProvider
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ChannelThreadMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ChatMessageMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ChatThreadMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.DeepLinkMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.DeepLinkOnlyMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.DefaultMessageMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ExtendedMenuProvider
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ExtendedMessageMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ExtendedThreadMenuProvider
import us.zoom.zmsg.view.mm.message.menus.messageImpl.FullMessageMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.FullMessageMenuProvider
import us.zoom.zmsg.view.mm.message.menus.messageImpl.FullThreadMessageMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.LinkMessageMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.MessageFullMenuProvider
import us.zoom.zmsg.view.mm.message.menus.messageImpl.MessageMenuVariantOne
import us.zoom.zmsg.view.mm.message.menus.messageImpl.MessageMenuVariantThree
import us.zoom.zmsg.view.mm.message.menus.messageImpl.MessageMenuVariantTwo
import us.zoom.zmsg.view.mm.message.menus.messageImpl.PlaceholderMessageMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ReorderedThreadMessageMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ReplyOnlyMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ShareMenuProvider
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadActionMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadBookmarkMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadFollowMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadMenuProvider
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadMessageMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadMessageMenuProvider
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadPinMenu

object MenuPresenterFactory : MenuCreator<MessageMenu.MenuItemParam, MessageMenuItem> {
    /**
     * The result is nullable: null means no menu presenter for this message. Each is-check
     * smart-casts param, so the subclass constructor can be called with it.
     */
    override fun createMenu(param: MessageMenu.MenuItemParam): MessageMenuBase<*>? {
        // Dispatch uses the message's own type, not the type code passed to MenuItemParamFactory.
        return when (param.message.messageType) {
            -1 -> {
                // EmptyMessageMenu2 accepts any param class, so there is no check.
                EmptyMessageMenu2(param)
            }
            0, 1 -> {
                // 0 and 1 share FullMenuParam with 34, 35, 59, 60, 67 and 68; each pair picks a
                // different presenter from the same param.
                if (param is MessageFullMenuProvider.FullMenuParam){
                    MessageFullMenuProvider(param)
                } else {
                    null
                }
            }
            // The same param class is used for 56 and 57, which get ExtendedThreadMenuProvider
            // instead.
            2, 3 -> {
                if (param is ThreadMessageMenuProvider.ThreadMessageMenuParam){
                    ThreadMessageMenuProvider(param)
                } else {
                    null
                }
            }
            // FullMessageMenuParam is also required by 27 and 28, which get
            // PlaceholderMessageMenu.
            4, 5 -> {
                if (param is FullMessageMenuProvider.FullMessageMenuParam){
                    FullMessageMenuProvider(param)
                } else {
                    null
                }
            }
            // Needs the DeepLinkOnlyMenu param, which only codes 6 and 7 produce.
            6, 7 -> {
                if (param is DeepLinkOnlyMenu.DeepLinkOnlyMenuParam){
                    DeepLinkOnlyMenu(param)
                } else {
                    null
                }
            }
            // BasicMessageMenu takes the base param, so no check is needed.
            8, 9 -> {
                BasicMessageMenu(param)
            }
            // 45 and 46 pass the same check below but get EmptyMessageMenu.
            10, 11 -> {
                if (param is FullMessageMenu.MessageMenuParam){
                    FullMessageMenu(param)
                } else {
                    null
                }
            }
            21 -> {
                if (param is LinkMessageMenu.LinkMenuParam){
                    // 21, 22, 23, 40 and 43 all require LinkMenuParam, but each maps to a
                    // different presenter. Moving a type between these branches changes its menu,
                    // not its param.
                    ThreadActionMenu(param)
                } else {
                    null
                }
            }
            // Same LinkMenuParam as 21; the presenter is ExtendedMenuProvider.
            22 -> {
                if (param is LinkMessageMenu.LinkMenuParam){
                    ExtendedMenuProvider(param)
                } else {
                    null
                }
            }
            // Same LinkMenuParam as 21; the presenter is ChannelThreadMenu.
            23 -> {
                if (param is LinkMessageMenu.LinkMenuParam){
                    ChannelThreadMenu(param)
                } else {
                    null
                }
            }
            // A FullMessageMenuParam here gives PlaceholderMessageMenu rather than
            // FullMessageMenuProvider.
            27, 28 -> {
                if (param is FullMessageMenuProvider.FullMessageMenuParam){
                    PlaceholderMessageMenu(param)
                } else {
                    null
                }
            }
            // BookmarkMenuProvider takes the base param, so no check is needed.
            29 -> {
                BookmarkMenuProvider(param)
            }
            // ReplyOnlyMenu takes the base param for all four codes.
            30, 31, 80, 81 -> {
                ReplyOnlyMenu(param)
            }
            // 32 and 33 also require LinkMenuParam, which gives ThreadPinMenu.
            32, 33 -> {
                if (param is LinkMessageMenu.LinkMenuParam){
                    ThreadPinMenu(param)
                } else {
                    null
                }
            }
            // FullMenuParam gives MessageMenuVariantOne for these codes.
            34, 35 -> {
                if (param is MessageFullMenuProvider.FullMenuParam){
                    MessageMenuVariantOne(param)
                } else {
                    null
                }
            }
            // Needs ExtendedMenuParam, which only codes 37 and 38 produce.
            37, 38 -> {
                if (param is ExtendedMessageMenu.ExtendedMenuParam){
                    ExtendedMessageMenu(param)
                } else {
                    null
                }
            }
            39 -> {
                // ChatThreadMenu is a LinkMessageMenu: it needs LinkMenuParam.
                if (param is LinkMessageMenu.LinkMenuParam) ChatThreadMenu(param) else null
            }
            // Same LinkMenuParam; the presenter is ThreadBookmarkMenu.
            40 -> {
                if (param is LinkMessageMenu.LinkMenuParam){
                    ThreadBookmarkMenu(param)
                } else {
                    null
                }
            }
            // ChatMessageMenu takes the base param, so no check is needed.
            41 -> {
                ChatMessageMenu(param)
            }
            // Same LinkMenuParam; the presenter is ShareMenuProvider.
            43 -> {
                if (param is LinkMessageMenu.LinkMenuParam){
                    ShareMenuProvider(param)
                } else {
                    null
                }
            }
            // The check is against ThreadMessageMenu.ThreadMenuParam, not
            // ThreadMenuProvider.ThreadMenuParam; the two are separate classes.
            44 -> {
                if (param is ThreadMessageMenu.ThreadMenuParam){
                    ThreadMessageMenu(param)
                } else {
                    null
                }
            }
            45, 46 -> {
                if (param is FullMessageMenu.MessageMenuParam){
                    // 45 and 46 share MessageMenuParam with 10 and 11, but get
                    // EmptyMessageMenu.
                    EmptyMessageMenu(param)
                } else {
                    null
                }
            }
            // 49 has no branch and reaches the null default.
            48, 50 -> {
                if (param is FullThreadMessageMenu.FullThreadMessageMenuParam){
                    FullThreadMessageMenu(param)
                } else {
                    null
                }
            }
            // ThreadMessageMenuParam, shared with 2 and 3, gives ExtendedThreadMenuProvider here.
            56, 57 -> {
                if (param is ThreadMessageMenuProvider.ThreadMessageMenuParam){
                    ExtendedThreadMenuProvider(param)
                } else {
                    null
                }
            }
            // FullMenuParam gives MessageMenuVariantTwo for these codes.
            59, 60 -> {
                if (param is MessageFullMenuProvider.FullMenuParam){
                    MessageMenuVariantTwo(param)
                } else {
                    null
                }
            }
            // Needs DeepLinkMenuParam, which only code 66 produces.
            66 -> {
                if (param is DeepLinkMenu.DeepLinkMenuParam){
                    DeepLinkMenu(param)
                } else {
                    null
                }
            }
            // FullMenuParam gives MessageMenuVariantThree for these codes.
            67, 68 -> {
                if (param is MessageFullMenuProvider.FullMenuParam){
                    MessageMenuVariantThree(param)
                } else {
                    null
                }
            }
            // Matches only ThreadMenuProvider's own ThreadMenuParam, which codes 69 and 70
            // produce.
            69, 70 -> {
                if (param is ThreadMenuProvider.ThreadMenuParam){
                    ThreadMenuProvider(param)
                } else {
                    null
                }
            }
            // Needs ThreadFollowMenuParam, which only codes 76 and 77 produce.
            76, 77 -> {
                if (param is ThreadFollowMenu.ThreadFollowMenuParam){
                    ThreadFollowMenu(param)
                } else {
                    null
                }
            }
            // Needs ReorderedThreadMenuParam, which only codes 83 and 84 produce.
            83, 84 -> {
                if (param is ReorderedThreadMessageMenu.ReorderedThreadMenuParam){
                    ReorderedThreadMessageMenu(param)
                } else {
                    null
                }
            }
            // 91 to 94 are separate branches with the same result: DefaultMessageMenu, with no
            // param check.
            91 -> {
                DefaultMessageMenu(param)
            }
            92 -> {
                DefaultMessageMenu(param)
            }
            93 -> {
                DefaultMessageMenu(param)
            }
            94 -> {
                DefaultMessageMenu(param)
            }
            else -> null
        }
    }

    /**
     * Returns a new controller wrapping a fresh MenuControllerDelegate on every call; nothing is
     * shared between calls.
     */
    fun createMenuController(): MenuController {
        return DefaultMenuController(MenuControllerDelegate())
    }
}

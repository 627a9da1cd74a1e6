/*
 * Maps an integer type code to the MenuItemParam subclass that MenuPresenterFactory expects for
 * that same code. MenuPresenterFactory switches on message.messageType and returns null when the
 * param is not the class its branch checks for. Because of that, the two tables must stay in step:
 * both cover the same set of codes, and any code not listed falls to a plain MenuItemParam here
 * and to null there. Codes that share a param class can still get different presenters, so the
 * param class alone does not decide the menu.
 */
package us.zoom.zmsg.view.mm.message.menus.factory

import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.menus.MessageMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.DeepLinkMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.DeepLinkOnlyMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ExtendedMessageMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.FullMessageMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.FullMessageMenuProvider
import us.zoom.zmsg.view.mm.message.menus.messageImpl.FullThreadMessageMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.LinkMessageMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.MessageFullMenuProvider
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ReorderedThreadMessageMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadFollowMenu
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadMenuProvider
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadMessageMenuProvider
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadMessageMenu

object MenuItemParamFactory {

    /**
     * Lets Java callers invoke this as a static method on the object.
     */
    @JvmStatic
    fun createMenuParam(
        type: Int,
        message: MessageItem,
        activity: ZMActivity,
        ext: Any?
    ): MessageMenu.MenuItemParam {
        // The code switched on here is the caller's type argument, while the presenter is chosen
        // by message.messageType. If the two differ, the param class may not match. For example,
        // type 2 with messageType 4 builds a ThreadMessageMenuParam, but code 4 checks for
        // FullMessageMenuParam, so no presenter results.
        return when (type) {
            -1, 0, 1, 34, 35, 59, 60, 67, 68 -> {
                // -1 gets FullMenuParam, but its presenter, EmptyMessageMenu2, takes any param
                // class.
                MessageFullMenuProvider.FullMenuParam(message, activity, ext)
            }
            // 2 and 3 get ThreadMessageMenuProvider with this param, while 56 and 57 get
            // ExtendedThreadMenuProvider with the same param.
            2, 3, 56, 57 -> {
                ThreadMessageMenuProvider.ThreadMessageMenuParam(message, activity, ext)
            }
            // 4 and 5 get FullMessageMenuProvider, while 27 and 28 get PlaceholderMessageMenu from
            // the same param class.
            4, 5, 27, 28 -> {
                FullMessageMenuProvider.FullMessageMenuParam(message, activity, ext)
            }
            6, 7 -> {
                DeepLinkOnlyMenu.DeepLinkOnlyMenuParam(message, activity, ext)
            }
            // The base class is enough here because BasicMessageMenu takes any MenuItemParam.
            8, 9 -> {
                MessageMenu.MenuItemParam(message, activity, ext)
            }
            // 10 and 11 get FullMessageMenu, while 45 and 46 get EmptyMessageMenu.
            10, 11, 45, 46 -> {
                FullMessageMenu.MessageMenuParam(message, activity, ext)
            }
            21 -> {
                // 21, 22, 23, 32, 33, 39, 40 and 43 use LinkMenuParam. The presenter is then chosen by
                // message type, not by this class.
                LinkMessageMenu.LinkMenuParam(message, activity, ext)
            }
            // Same param class as 21; the presenter is ExtendedMenuProvider.
            22 -> {
                LinkMessageMenu.LinkMenuParam(message, activity, ext)
            }
            // Same param class as 21; the presenter is ChannelThreadMenu.
            23 -> {
                LinkMessageMenu.LinkMenuParam(message, activity, ext)
            }
            // BookmarkMenuProvider takes the base param.
            29 -> {
                MessageMenu.MenuItemParam(message, activity, ext)
            }
            // All four codes get ReplyOnlyMenu, which takes the base param.
            30, 31, 80, 81 -> {
                MessageMenu.MenuItemParam(message, activity, ext)
            }
            32, 33 -> {
                LinkMessageMenu.LinkMenuParam(message, activity, ext)
            }
            37, 38 -> {
                ExtendedMessageMenu.ExtendedMenuParam(message, activity, ext)
            }
            39 -> {
                LinkMessageMenu.LinkMenuParam(message, activity, ext)
            }
            40 -> {
                LinkMessageMenu.LinkMenuParam(message, activity, ext)
            }
            // ChatMessageMenu takes the base param.
            41 -> {
                MessageMenu.MenuItemParam(message, activity, ext)
            }
            43 -> {
                LinkMessageMenu.LinkMenuParam(message, activity, ext)
            }
            // This is ThreadMessageMenu.ThreadMenuParam, a different class from
            // ThreadMenuProvider.ThreadMenuParam used for 69 and 70 despite the shared simple
            // name.
            44 -> {
                ThreadMessageMenu.ThreadMenuParam(message, activity, ext)
            }
            // 49 is not listed and falls to the default branch, which also leads to no presenter.
            48, 50 -> {
                FullThreadMessageMenu.FullThreadMessageMenuParam(message, activity, ext)
            }
            66 -> {
                DeepLinkMenu.DeepLinkMenuParam(message, activity, ext)
            }
            // ThreadMenuProvider's own ThreadMenuParam; mixing it up with the one for 44 makes the
            // presenter check fail.
            69, 70 -> {
                ThreadMenuProvider.ThreadMenuParam(message, activity, ext)
            }
            76, 77 -> {
                ThreadFollowMenu.ThreadFollowMenuParam(message, activity, ext)
            }
            // Matched only by ReorderedThreadMessageMenu's check for 83 and 84.
            83, 84 -> {
                ReorderedThreadMessageMenu.ReorderedThreadMenuParam(message, activity, ext)
            }
            // 91 to 94 each use the base param, because DefaultMessageMenu takes any
            // MenuItemParam.
            91 -> {
                MessageMenu.MenuItemParam(message, activity, ext)
            }
            92 -> {
                MessageMenu.MenuItemParam(message, activity, ext)
            }
            93 -> {
                MessageMenu.MenuItemParam(message, activity, ext)
            }
            94 -> {
                MessageMenu.MenuItemParam(message, activity, ext)
            }
            else -> {
                // Unlisted codes get the base class; MenuPresenterFactory has no branch for them
                // either, so they end with a null presenter.
                MessageMenu.MenuItemParam(message, activity, ext)
            }
        }
    }
}

/*
 * Adds deep-link entries whenever DeepLinkViewHelper.shouldShowDeepLinkMenu approves, with no
 * other gate. Unlike DeepLinkMenu, it does not check sign-in or zoomMessenger and does not stop on
 * a null sessionId. A null sessionId reaches the helper as it is.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl

import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zmsg.deeplink.DeepLinkViewHelper
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.MessageMenu.MenuItemParam

class DeepLinkOnlyMenu(param: DeepLinkOnlyMenuParam): MessageMenuBase<DeepLinkOnlyMenu.DeepLinkOnlyMenuParam>(param) {

    class DeepLinkOnlyMenuParam(message: MessageItem, activity: ZMActivity, ext: Any?) :
        MenuItemParam(message, activity, ext) {

        /**
         * False unless ext holds a Boolean, in which case that value is returned.
         */
        fun getBooleanExtra(): Boolean {
            return if (this.ext is Boolean) {
                ext
            } else {
                false
            }
        }
    }

    override fun buildMenuItems(
        items: MutableList<MessageMenuItem>,
        args: MenuItemArguments
    ) {
        // Left nullable; no early return guards it here.
        var sessionId = args.sessionId

        val messengerInst = args.context.messengerInst
        if (DeepLinkViewHelper.shouldShowDeepLinkMenu(
                message, sessionId,
                sessionId, args.isRobot, args.isHideTxtAnnouncement,
                messengerInst,
            )
        ) {

            addDeepLinkItems(items,args,activity,param.getBooleanExtra())
        }
    }
}

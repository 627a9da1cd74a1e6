/*
 * Adds a message menu's deep-link entries, but only when there is a session id, the user is signed
 * in and zoomMessenger is not null. DeepLinkViewHelper.shouldShowDeepLinkMenu has the final say.
 * The param's Boolean view of its extra value is passed on to addDeepLinkItems.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl

import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zmsg.deeplink.DeepLinkViewHelper
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.MessageMenu.MenuItemParam

open class DeepLinkMenu(param: DeepLinkMenuParam): MessageMenuBase<DeepLinkMenu.DeepLinkMenuParam>(param){

    class DeepLinkMenuParam(message: MessageItem, activity: ZMActivity, ext: Any?) :
        MenuItemParam(message, activity, ext) {

        /**
         * Yields ext only when it is a Boolean; null or any other type gives false.
         */
        fun getBooleanExtra(): Boolean {
            return if (this.ext is Boolean) {
                ext
            } else {
                false
            }
        }
    }

    override fun buildMenuItems(items: MutableList<MessageMenuItem>, args: MenuItemArguments) {
        val messengerInst = args.context.messengerInst
        // A null sessionId ends the build with nothing added.
        var sessionId = args.sessionId?: return

        val signedOn = messengerInst.isSignedIn

        // The value is unused; a null zoomMessenger only stops the build here.
        messengerInst.zoomMessenger ?: return

        // Needs isSignedIn to be true and the helper to approve.
        if (signedOn
            && DeepLinkViewHelper.shouldShowDeepLinkMenu(
                message, sessionId,
                sessionId, args.isRobot, args.isHideTxtAnnouncement,
                messengerInst
            )
        ) {

            addDeepLinkItems(items,args,activity,param.getBooleanExtra())
        }
    }
}

package us.zoom.zmsg.deeplink

import android.content.Context
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.chat.IIMChatService
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI
import us.zoom.zmsg.view.mm.MessageItem

/**
 * Deep-link checks and requests shared by the message menus and the invite-link screens.
 */
class DeepLinkViewHelper {
    companion object {
        /**
         * A message gets the deep-link items when deep links are on, it is not from a bot or a hidden
         * announcement, and the deep-link manager allows linking it in the group.
         */
        @JvmStatic
        fun shouldShowDeepLinkMenu(
            message: MessageItem,
            sessionId: String?,
            groupId: String?,
            isRobot: Boolean,
            hideTxtAnnouncement: Boolean,
            inst: MessengerInstance
        ): Boolean {
            val zoomMessenger = inst.zoomMessenger ?: return false
            if (!zoomMessenger.isEnableDeepLink || isRobot || hideTxtAnnouncement || sessionId.isNullOrEmpty()) {
                return false
            }
            val deepLinkManager = zoomMessenger.deepLinkManager ?: return false
            return deepLinkManager.isLinkingEnable(groupId, message.messageId, message.serverTime)
        }

        @JvmStatic
        fun isDeepLink(link: String?, inst: MessengerInstance): Boolean {
            if (link.isNullOrEmpty()) return false
            return inst.zoomMessenger?.isDeepLink(link) == true
        }

        /**
         * Opens the chat of the session at the message (an empty message id and a zero time open
         * the session itself). Does nothing for an empty id or without the chat service.
         */
        @JvmStatic
        fun jumpToSession(context: Context?, sessionId: String?, messageId: String?, serverTime: Long, inst: MessengerInstance) {
            if (context == null || sessionId.isNullOrEmpty()) return
            inst.zoomMessenger?.getSessionById(sessionId) ?: return
            ServiceBridge.getInstance().getService(IIMChatService::class.java)
                ?.commonJumpToMessage(context, sessionId, messageId, serverTime, null, 0L)
        }

        /**
         * Asks for a new invite link of the group; the listener gets onResetInviteLink and removes itself.
         */
        @JvmStatic
        fun resetInviteLink(
            inst: MessengerInstance,
            groupId: String?,
            ttl: Long,
            listener: DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener
        ) {
            val deepLinkManager = inst.zoomMessenger?.deepLinkManager ?: return
            DeepLinkV2ManagerUI.getInstance().addListener(listener)
            deepLinkManager.sendResetInviteLinkRequest(groupId, ttl)
        }
    }
}

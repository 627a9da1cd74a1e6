package us.zoom.zmsg.deeplink

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.model.MenuItem2
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.module.api.chat.IIMChatService
import us.zoom.zmsg.fragment.ShareInviteDialog
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.MessageNavigator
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
         * Copies the deep link of the message (an empty message id and a zero time: of the chat or channel itself) to
         * the clipboard, with the "link copied" toast; nothing without a link.
         */
        @JvmStatic
        fun copyChannelLink(activity: ZMActivity?, sessionId: String?, messageId: String?, serverTime: Long, inst: MessengerInstance) {
            if (activity == null || sessionId.isNullOrEmpty()) return
            val link = inst.zoomMessenger?.deepLinkManager?.generateMessageLink(sessionId, messageId, serverTime)
            if (!link.isNullOrEmpty() && ZmMimeTypeUtils.copyText(activity, link)) {
                ZmToast.show(activity.getString(R.string.zm_msg_link_copied_314715))
            }
        }

        /** Action of the chat list's "copy link" item, after the list menu's own actions 0-12. */
        const val ACTION_COPY_LINK = 13

        /**
         * The chat list's "copy link" item titled [titleRes]; the deep-link model keeps [activity] (attach) for the
         * copy, which reads it back through [DeepLinkViewModel.getHostActivity]. Null without an activity.
         */
        @JvmStatic
        fun createCopyLinkItem(titleRes: Int, activity: Activity?, deepLinkViewModel: DeepLinkViewModel): MenuItem2? {
            activity ?: return null
            deepLinkViewModel.attach(activity)
            return MenuItem2(ACTION_COPY_LINK, activity.getString(titleRes))
        }

        /**
         * Opens the invite-link dialog of the group (the screen used while deep links are off) over
         * [fragment], with the link's time to live [ttl] (0: the default); nothing for an unknown group.
         */
        @JvmStatic
        fun showInviteLink(inst: MessengerInstance, navigator: MessageNavigator, fragment: Fragment, groupId: String?, ttl: Long) {
            if (groupId.isNullOrEmpty() || !fragment.isAdded) return
            inst.zoomMessenger?.getGroupById(groupId) ?: return
            navigator.createShareInviteDialog(groupId, "", ttl)
                .show(fragment.parentFragmentManager, ShareInviteDialog::class.java.name)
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

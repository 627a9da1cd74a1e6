/*
 * Builds a message's action menu much like the basic menu, with sticker save, copy, save image and
 * deep-link entries added and no pin entries. A message that failed, is still sending or was
 * canceled gets only delete, and only when it is not hidden. For a hidden message in the normal
 * state, follow, reply, read state, bookmark and delete are skipped. Save, copy and deep-link
 * entries can still appear for it. ExtendedMenuParam carries the ext value, read as a Boolean and
 * passed to addDeepLinkItems.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl

import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zmsg.deeplink.DeepLinkViewHelper
import us.zoom.zmsg.util.MessageUtil
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.MessageMenu
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments

class ExtendedMessageMenu(param: ExtendedMessageMenu.ExtendedMenuParam) : MessageMenuBase<ExtendedMessageMenu.ExtendedMenuParam>(param) {

    override fun buildMenuItems(items: MutableList<MessageMenuItem>, args: MenuItemArguments) {
        val messengerInst = args.context.messengerInst
        val zoomMessenger = messengerInst.zoomMessenger
        // With no messenger the method returns before adding anything.
        if (zoomMessenger == null) return
        val sessionId = args.sessionId
        // This is the normal path for a message that is neither failed, sending nor canceled.
        if (!args.isSendFail && !args.isSending && !args.isCanceled) {
            // A hidden message skips this whole group. The save, copy, delete and deep-link checks
            // below run on their own.
            if (!this.message.isHiddenMessage()) {
                val threadDataProvider = zoomMessenger.threadDataProvider
                if (!args.isMyNote && threadDataProvider != null && !args.isAnnouncementState) {
                    if (threadDataProvider.isThreadFollowed(sessionId, this.message.messageId)) {
                        items.add(MessageMenuItem(this.activity.getString(R.string.zm_lbl_unfollow_thread_88133), 63))
                    } else {
                        items.add(MessageMenuItem(this.activity.getString(R.string.zm_lbl_follow_thread_88133), 60))
                    }
                }

                if (args.isReplyEnableFlag) {
                    items.add(MessageMenuItem(this.activity.getString(R.string.zm_lbl_add_reply_88133), 6))
                }

                if (!args.isWaitDecryptFlag && !MessageUtil.isMyself(this.message.senderId, messengerInst) && !args.isArchivedGroupMessageState) {
                    if (args.isMessageMarkUnread) {
                        items.add(MessageMenuItem(this.activity.getString(R.string.zm_mm_lbl_mark_as_read_14491), 36))
                    } else {
                        items.add(MessageMenuItem(this.activity.getString(R.string.zm_mm_lbl_mark_as_unread_95574), 33))
                    }
                }

                if (!this.message.isBookmarkDisabled && !args.isArchivedGroupMessageState) {
                    if (args.isStarMessageFlag) {
                        items.add(MessageMenuItem(this.activity.getString(R.string.zm_mme_menu_bookmark_remove_274700), 54))
                    } else {
                        items.add(MessageMenuItem(this.activity.getString(R.string.zm_mme_menu_bookmark_274700), 51))
                    }
                }
            }

            // The sticker save item is added only outside E2E, and only when isDownloadSupported
            // is true.
            if (!args.isE2E && messengerInst.isDownloadSupported) {
                items.add(MessageMenuItem(this.activity.getString(R.string.zm_custom_emoji_save_sticker_506846), 30))
            }

            // One flag controls both entries, so copy (16) and save image (27) always appear
            // together or not at all.
            if (messengerInst.isMessageCopyEnabled) {
                items.add(MessageMenuItem(this.activity.getString(R.string.zm_mm_msg_copy_82273), 16))
                items.add(MessageMenuItem(this.activity.getString(R.string.zm_mm_btn_save_image), 27))
            }

            // Delete is offered for a non-hidden message only. isDeleteable is passed so that
            // admin-only deletion reaches addDeleteItem with false.
            if ((args.isDeleteable || args.isDeletableToAdmin) && !this.message.isHiddenMessage()) {
                this.addDeleteItem(items, this.activity, args.isDeleteable)
            }

            // The session id is passed for both of shouldShowDeepLinkMenu's session arguments. The
            // result decides whether addDeepLinkItems runs at all.
            if (DeepLinkViewHelper.shouldShowDeepLinkMenu(this.message, sessionId, sessionId, args.isRobot, args.isHideTxtAnnouncement, messengerInst)) {
                this.addDeepLinkItems(items, args, this.activity, this.param.isExtBoolean)
            }
        } else if (!this.message.isHiddenMessage()) {
            items.add(MessageMenuItem(this.activity.getString(R.string.zm_lbl_delete), 75))
        }
    }

    class ExtendedMenuParam(message: MessageItem, activity: ZMActivity, ext: Any?) :
            MessageMenu.MenuItemParam(message, activity, ext) {

        /**
         * Any ext that is not a Boolean, including null, reads as false.
         */
        val isExtBoolean: Boolean
                get() {
                    return this.ext as? Boolean ?: false
                }
    }
}

/*
 * Builds the full menu for a chat message by appending MessageMenuItem entries to the caller's
 * list, each a localized label plus an action code. FullMessageMenuParam carries the message,
 * activity and ext; the Boolean reading of ext is forwarded to the deep-link helper.
 * buildMenuItems first resolves the message's web file into an MMZoomFile and then splits on
 * message state. A sent, live message gets thread, reply, read-state, pin, bookmark, save, edit,
 * delete and deep-link items in that order. A failed, sending, canceled or deleted message gets
 * only save-image and, when not deleted, delete.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl

import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zmsg.deeplink.DeepLinkViewHelper
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.util.MessageUtil
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments
import us.zoom.zmsg.view.mm.message.menus.MessageMenu.MenuItemParam

/**
 * Declared open, so it can be subclassed; the generic argument types param as
 * FullMessageMenuParam, which is how buildMenuItems reaches isExtEnabled.
 */
public open class FullMessageMenuProvider(param: FullMessageMenuParam) :
    MessageMenuBase<FullMessageMenuProvider.FullMessageMenuParam>(param) {

    public class FullMessageMenuParam(
        message: MessageItem,
        activity: ZMActivity,
        ext: Any?
    ) : MenuItemParam(message, activity, ext) {

        /**
         * Only a Boolean ext is honored: true gives true, while null or a value of any other type
         * gives false.
         */
        fun isExtEnabled(): Boolean {
            return if (ext is Boolean) {
                ext
            } else {
                false
            }
        }
    }


    override fun buildMenuItems(items: MutableList<MessageMenuItem>, args: MenuItemArguments) {
        val messengerInst = args.context.messengerInst
        // Without a ZoomMessenger nothing is added at all, not even the delete item of the failure
        // branch.
        val zoomMessenger = messengerInst.getZoomMessenger() ?: return

        val sessionIdText = args.sessionId

        // mgr may be null; then fileWithWebFileID is null too and no file lookup is made.
        val mgr = messengerInst.getFileContentMgr()

        val fileWithWebFileID = mgr?.getFileWithWebFileID(param.message.webFileId)
        // contentMgr is fetched from messengerInst again and is null whenever mgr or the looked-up
        // file is missing.
        val contentMgr = if (mgr != null && fileWithWebFileID != null) {
            messengerInst.getFileContentMgr()
        } else null


        // file is built only when all three values are non-null; with any one missing it stays
        // null, and that null reaches both save-image checks below.
        val file = if (mgr != null && fileWithWebFileID != null && contentMgr != null) {
            MMZoomFile.initWithZoomFileAndDestroyZoomFile(
                fileWithWebFileID,
                contentMgr,
                messengerInst
            )
        } else null


        val canSaveImage = messengerInst.isSaveImageAllowed
        // Stays false unless the E2E branch below sets it; only the edit check reads it.
        var canEditFlag = false


        // Any one of send failure, sending, canceled or deleted selects the short menu in the else
        // branch.
        if (!args.isSendFail
            && !args.isSending
            && !args.isCanceled
            && !message.isDeleted
        ) {
            val threadDataProvider = zoomMessenger.threadDataProvider
            // Follow state is offered only outside My Notes, Zoom Rooms and announcements, and
            // only when a thread data provider exists. A thread followed in this session yields
            // unfollow (63); otherwise the item is follow (60).
            if (!args.isMyNote
                && !args.isZoomRoomFlag
                && threadDataProvider != null
                && !args.isAnnouncementState
            ) {
                if (threadDataProvider.isThreadFollowed(sessionIdText, message.threadId)) {

                    items.add(
                        MessageMenuItem(
                            activity.getString(R.string.zm_lbl_unfollow_thread_88133),
                            63
                        )
                    )

                } else {
                    items.add(
                        MessageMenuItem(
                            activity.getString(R.string.zm_lbl_follow_thread_88133),
                            60
                        )
                    )
                }
            }

            if (args.isReplyEnableFlag) {
                items.add(
                    MessageMenuItem(
                        activity.getString(R.string.zm_lbl_add_reply_88133),
                        6
                    )
                )
            }

            // Read state is skipped while the message awaits decryption, when the current user
            // sent it, or in an archived group. isMessageMarkUnread picks mark as read (36) over
            // mark as unread (33).
            if (!args.isWaitDecryptFlag
                && !MessageUtil.isMyself(message.senderId, messengerInst)
                && !args.isArchivedGroupMessageState
            ) {
                if (args.isMessageMarkUnread) {
                    items.add(
                        MessageMenuItem(
                            activity.getString(R.string.zm_mm_lbl_mark_as_read_14491),
                            36
                        )
                    )
                } else {
                    items.add(
                        MessageMenuItem(
                            activity.getString(R.string.zm_mm_lbl_mark_as_unread_95574),
                            33
                        )
                    )
                }
            }

            if (args.pinMessageArgs.isPinEnabled && !args.isArchivedGroupMessageState) {
                val listener = args.pinMessageArgs.pinnedChecker
                // With pinning enabled, a null pinnedChecker counts as not pinned, so pin (39) is
                // shown rather than unpin (42).
                if (listener != null && listener.invoke(message)) {
                    items.add(
                        MessageMenuItem(
                            activity.getString(R.string.zm_lbl_unpin_thread_196619),
                            42
                        )
                    )
                } else {
                    items.add(
                        MessageMenuItem(
                            activity.getString(R.string.zm_lbl_pin_thread_196619),
                            39
                        )
                    )
                }
            }

            // Same rule as BookmarkMenuProvider: hidden messages and archived groups get neither
            // bookmark item.
            if (!message.isHidden
                && !args.isArchivedGroupMessageState
            ) {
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


            // The messenger policy must allow saving and the chat adapter must support the file;
            // file may be null here.
            if ((canSaveImage) && args.context.navContext.getChatAdapter()
                    .isFileSupported(activity, file, false)
            ) {
                items.add(
                    MessageMenuItem(
                        activity.getString(R.string.zm_mm_btn_save_image),
                        27
                    )
                )
            }


            // The block is entered when the message is editable or admin-deletable, but the edit
            // item below still requires isEditable.
            val isEditable = args.isEditable
            if (isEditable || args.isDeletableToAdmin) {
                // For E2E chats, another user's message counts as editable only when
                // e2eGetCanEditMessage is true and the type is 7, 2 or 3. For example, type 3 with
                // permission gives true, and type 5 gives false.
                if (args.isE2E) {
                    val canEdit = zoomMessenger.e2eGetCanEditMessage()
                    // only these E2E message types allow editing
                    canEditFlag = canEdit && (message.messageType == 7 ||
                            message.messageType == 2 ||
                            message.messageType == 3
                            )
                }
                (if (args.isE2E) (MessageUtil.isMyself(
                    message.senderId,
                    messengerInst
                ) || canEditFlag
                        ) else true).run {

                    // Inside run, this is the sender check: true for non-E2E chats, and for E2E
                    // chats true when the current user sent the message or canEditFlag is set. The
                    // edit item (24) also needs the web setting, no isCmkFail and
                    // message.canEditContent.
                    if ((isEditable
                                && this
                                && args.isEditableFromWebSetting
                                && !args.isCmkFail
                                && message.canEditContent)
                    ) {
                        items.add(
                            MessageMenuItem(
                                activity.getString(R.string.zm_mm_lbl_edit_message_19884),
                                24
                            )
                        )

                    }
                }
            }


            // The base helper adds the delete entry; when only isDeletableToAdmin holds, it is
            // called with false.
            if (args.isDeleteable || args.isDeletableToAdmin) {
                addDeleteItem(items, activity, args.isDeleteable)
            }


            // The session id fills both of the helper's session arguments; when it approves,
            // isExtEnabled is forwarded to addDeepLinkItems.
            if (DeepLinkViewHelper.shouldShowDeepLinkMenu(
                    message, sessionIdText, sessionIdText,
                    args.isRobot,
                    args.isHideTxtAnnouncement,
                    messengerInst
                )
            ) {
                addDeepLinkItems(items, args, activity, param.isExtEnabled())
            }


        } else {
            // Same save-image test with the operands swapped, so isFileSupported is evaluated even
            // when saving is not allowed.
            if (args.context.navContext.getChatAdapter()
                    .isFileSupported(activity, file, false) && canSaveImage
            ) {
                items.add(
                    MessageMenuItem(
                        activity.getString(R.string.zm_mm_btn_save_image),
                        27
                    )
                )
            }

            // A deleted message also lands in this branch but gets no delete item (75); failed,
            // sending or canceled messages do get it.
            if (!message.isDeleted) {
                items.add(
                    MessageMenuItem(
                        activity.getString(R.string.zm_lbl_delete),
                        75
                    )
                )
            }

        }
    }
}

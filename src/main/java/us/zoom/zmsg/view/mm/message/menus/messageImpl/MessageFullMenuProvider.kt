/*
 * Builds the full action menu for one message from the flags in MenuItemArguments, the messenger
 * state and the message itself. It adds nothing when sessionId is null or the message is hidden.
 * Copy and quote entries come first and do not need zoomMessenger; once those are done, a null
 * zoomMessenger ends the build. A message that is sent, not canceled and not recalled can get
 * forward, follow, reply, read state, pin, bookmark, edit, delete and deep-link entries, each
 * under its own gates. A failed, sending or canceled message gets at most a plain delete, and chat
 * app shortcuts are appended last unless the group is archived.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl

import android.text.TextUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zmsg.deeplink.DeepLinkViewHelper
import us.zoom.zmsg.util.MessageUtil
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.MessageMenu.MenuItemParam
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments
import us.zoom.zmsg.view.mm.message.menus.factory.ChatAppMenuFactory

open class MessageFullMenuProvider(param: FullMenuParam): MessageMenuBase<MessageFullMenuProvider.FullMenuParam>(param){

    class FullMenuParam(message: MessageItem, activity: ZMActivity, ext: Any?) :
        MenuItemParam(message, activity, ext) {

        /**
         * Returns ext when it holds a Boolean and false otherwise, including for null.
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
        val messengerInst = args.context.messengerInst
        // Without a session id nothing is added, not even copy.
        val sessionId = args.sessionId ?: return
        val signedOn = messengerInst.isSignedIn
        // True only when the messenger exists and knows this session; quote entries require it.
        val sessionIsValid = messengerInst.zoomMessenger?.getSessionById(sessionId) != null
        // Message types 68 and 67 are treated alike: they never get copy, quote, forward or edit
        // entries.
        val isTime =
            message.messageType == 68 || message.messageType == 67
        // Hidden messages get an empty menu; this check runs after the locals are read but before
        // any item is added.
        if (message.isHidden) {
            return
        }


        // Copy and quote need copying enabled and non-empty text; TextUtils.isEmpty treats null
        // text as empty.
        if (args.isEnableMsgCopy && !TextUtils.isEmpty(message.messageText)
        ) {
            // Types 60 and 59 get text-labelled copy and quote entries. This branch skips the
            // isCmkFail and isTime checks that the other branch makes.
            if (message.messageType == 60
                || message.messageType == 59
            ) {
                items.add(
                    MessageMenuItem(
                        activity.getString(R.string.zm_mm_lbl_copy_text_137127),
                        21
                    )
                )
                // Quote needs a message that is not from a robot, is decrypted and is not blocked.
                // It also needs an active, valid, rich-text, quotable session outside an archived
                // group.
                if ((!args.isRobot) && !args.isWaitDecryptFlag && (!args.isBlockedState)) {
                    if (args.isActivitedState && sessionIsValid && messengerInst.isRichTextEnable && args.isQuotable && !args.isArchivedGroupMessageState) {
                        items
                            .add(
                                MessageMenuItem(
                                    activity.getString(R.string.zm_mm_lbl_quote_text_268214),
                                    22
                                )
                            )
                    }
                }
            } else {
                if (!isTime) {
                    // When isCmkFail is set, neither this copy entry nor the quote below is added.
                    if (!args.isCmkFail) {
                        items.add(
                            MessageMenuItem(
                                activity.getString(R.string.zm_mm_lbl_copy_message),
                                21
                            )
                        )
                    }

                    if ((!args.isRobot) && !args.isWaitDecryptFlag && !args.isCmkFail &&
                        !args.isBlockedState
                    ) {
                        if (args.isActivitedState && sessionIsValid && messengerInst.isRichTextEnable && args.isQuotable && !args.isArchivedGroupMessageState) {
                            items.add(
                                    (MessageMenuItem(
                                        activity.getString(R.string.zm_mm_lbl_quote_message_268214),
                                        22
                                    ))
                                )
                        }
                    }
                }
            }
        }

        // A null zoomMessenger ends the build here, so any copy or quote entries already added
        // stay, but no other entry or chat app shortcut follows.
        val zoomMessenger = messengerInst.zoomMessenger ?: return

        // Only a message that has not failed, is not sending and is not canceled reaches the main
        // actions. Otherwise the final else branch may add a lone delete.
        if ((!args.isSendFail) && !args.isSending && !args.isCanceled
        ) {
            // Every item under a signedOn check appears only when isSignedIn is true.
            if (signedOn && !args.isWaitDecryptFlag && !args.isCmkFail) {
                // Forward also needs copying enabled and the message to be forwardable.
                if (args.isEnableMsgCopy && message.isForwardable
                ) {
                    if (message.messageType == 60
                        || message.messageType == 59
                    ) {
                        // For types 60 and 59, forward also needs file and text messages enabled,
                        // download support, a session that is not E2E and isForwardAllowed.
                        if (args.isEnableFileAndTextMessage) {
                            if (args.isSupportDownload && !args.isE2E && message.isForwardAllowed
                            ) {
                                items.add(
                                    MessageMenuItem(
                                        activity.getString(R.string.zm_btn_forward_716238),
                                        18
                                    )
                                )
                            }
                        }
                    } else {
                        if (!isTime) {
                            items.add(
                                MessageMenuItem(
                                    activity.getString(R.string.zm_btn_forward_716238),
                                    18
                                )
                            )
                        }

                    }
                }
            }

            // A recalled message skips everything from follow to deep links; copy entries above do
            // not check recall.
            if (!message.isRecalled) {
                val provider = zoomMessenger.threadDataProvider
                // Follow state needs sign-in and a thread data provider. isMyNote, isZoomRoomFlag
                // and isAnnouncementState must all be false.
                if (signedOn && !args.isMyNote && !args.isZoomRoomFlag && provider != null && !args.isAnnouncementState
                ) {
                    // Follow state is looked up by session and thread id, and the entry offers the
                    // opposite action.
                    val isFollowing = provider.isThreadFollowed(
                        args.sessionId, message
                            .threadId
                    )
                    if (isFollowing) {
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

                // Reply depends only on isReplyEnableFlag, not on sign-in or decryption.
                if (args.isReplyEnableFlag) {
                    items
                        .add(
                            MessageMenuItem(
                                activity.getString(R.string.zm_lbl_add_reply_88133),
                                6
                            )
                        )
                }

                // Read state, pin and bookmark all sit under the sign-in, decryption and isCmkFail
                // checks.
                if (signedOn && !args.isWaitDecryptFlag && !args.isCmkFail) {

                    if (signedOn) {
                        // The user's own messages and archived groups get no read state entry.
                        if (!MessageUtil.isMyself(message.senderId, messengerInst) && !args.isArchivedGroupMessageState
                        ) {
                            // A message marked unread gets Mark as Read; any other gets Mark as
                            // Unread.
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
                    }

                    if (signedOn) {
                        if (args.pinMessageArgs.isPinEnabled && !args.isArchivedGroupMessageState) {

                            // A null pinnedChecker is read as not pinned, so the Pin entry is
                            // shown.
                            val isPinned = args.pinMessageArgs.pinnedChecker?.invoke(message)?: false

                            if (isPinned) {
                                items
                                    .add(
                                        MessageMenuItem(
                                            activity.getString(R.string.zm_lbl_unpin_thread_196619),
                                            42
                                        )
                                    )
                            } else {
                                items
                                    .add(
                                        MessageMenuItem(
                                            activity.getString(R.string.zm_lbl_pin_thread_196619),
                                            39
                                        )
                                    )
                            }
                        }
                    }

                    if (signedOn) {
                        // Bookmarks are left out when the message disables them or the group is
                        // archived; that branch adds nothing.
                        if (message.isBookmarkDisabled || args.isArchivedGroupMessageState
                        ) {
                        } else {
                            // isStarMessageFlag picks the remove-bookmark entry over the add one.
                            if (args.isStarMessageFlag
                            ) {
                                items
                                    .add(
                                        MessageMenuItem(
                                            activity.getString(R.string.zm_mme_menu_bookmark_remove_274700),
                                            54
                                        )
                                    )
                            } else {
                                items
                                    .add(
                                        MessageMenuItem(
                                            activity.getString(R.string.zm_mme_menu_bookmark_274700),
                                            51
                                        )
                                    )
                            }
                        }
                    }
                }

                // canModify comes from isEditable and is used only as the flag handed to
                // addDeleteItem.
                val canModify: Boolean = args.isEditable

                // True when there is no display text and the group file storage type is anything
                // but 1. Such messages get no edit entry.
                val fileStorageIsThird = args.displayText.isNullOrEmpty() &&
                        zoomMessenger.groupFileStorageType(sessionId) != 1
                // Edit is considered only when web settings allow editing, the group is not
                // archived, and isEditable or isDeletableToAdmin holds.
                if (args.isEditableFromWebSetting && !args.isArchivedGroupMessageState && (args.isEditable || args.isDeletableToAdmin)
                ) {
                    var isE2EGroup = false
                    // In E2E sessions of type 7, 2 or 3 with e2eGetCanEditMessage true, this flag
                    // lets messages from others pass the sender check below.
                    if (args.isE2E && zoomMessenger.e2eGetCanEditMessage() && (message.sessionType == 7 || message.sessionType == 2 || message.sessionType == 3)
                    ) {
                        isE2EGroup = true
                    }
                    // Worked case: an E2E message from someone else, in session type 2 with
                    // e2eGetCanEditMessage true, passes through isE2EGroup, but in any other
                    // session type it fails. isEditable is still required, so isDeletableToAdmin
                    // alone never yields edit.
                    if ((args.isEditable && (!args.isE2E || MessageUtil.isMyself(
                            message.senderId, messengerInst
                        ) || isE2EGroup)) && args.isQuotable && !isTime && !args.isCmkFail && !fileStorageIsThird
                    ) {
                        items.add(
                            MessageMenuItem(
                                activity.getString(R.string.zm_mm_lbl_edit_message_19884),
                                24
                            )
                        )
                    }
                }

                // Unlike edit, isDeletableToAdmin alone is enough to get a delete entry.
                if ((args.isDeleteable || args.isDeletableToAdmin)) {
                    addDeleteItem(items, activity, canModify)
                }

                // Deep links come last among the main actions and need sign-in plus the helper's
                // approval.
                if (signedOn && DeepLinkViewHelper.shouldShowDeepLinkMenu(
                        message, sessionId,
                        sessionId, args.isRobot, args.isHideTxtAnnouncement,
                        messengerInst
                    )) {

                    addDeepLinkItems(items,args,activity,param.getBooleanExtra())

                }

            }
        } else if (!args.isArchivedGroupMessageState && !message.isRecalled
        ) {
            // A failed, sending or canceled message gets only this delete entry from the main
            // actions, unless the group is archived or the message was recalled.
            items.add(
                MessageMenuItem(
                    activity.getString(R.string.zm_lbl_delete),
                    75
                )
            )
        }

        // Chat app shortcuts follow every other entry and are left out for an archived group.
        if (!args.isArchivedGroupMessageState) {
            ChatAppMenuFactory.addChatAppShortcuts(
                items,
                zoomMessenger,
                message,
                args,
                sessionId
            )
        }
    }

}

/*
 * Carries one message's flags, pin settings, display text and extra values into a single data
 * object. Most constructor flags are var, so they can be changed after construction. Only
 * constructor values take part in equals, hashCode, toString and copy. isQuotable is derived and
 * always reads the current isCanChat.
 */
package us.zoom.zmsg.view.mm.message.menus.entity

import android.os.Bundle
import us.zoom.zmsg.ChatContext

data class MenuItemArguments(
    val sessionId: String?,
    val isGroup: Boolean,
    val isRobot: Boolean,
    var isCanChat: Boolean,
    var isAnnouncer: Boolean,
    val isSendFail: Boolean,
    var isSending: Boolean,
    var isCanceled: Boolean,
    var isAnnouncementState: Boolean,
    var isAdmin: Boolean,
    var isActivitedState: Boolean,
    var isZoomRoomFlag: Boolean,
    var isBlockedState: Boolean,
    var isDeleteable: Boolean,
    var isDeletableToAdmin: Boolean,
    var isE2E: Boolean,
    var isCmkFail: Boolean,
    var isWaitDecryptFlag: Boolean,
    var isEnableMsgCopy: Boolean,
    var isEnableFileAndTextMessage: Boolean,
    var isReplyEnableFlag: Boolean,
    var isValidServerTime: Boolean,
    var isHideTxtAnnouncement: Boolean,
    var pinMessageArgs: PinMessageArgument,
    var isMyNote: Boolean,
    val isStarMessageFlag: Boolean,
    val noAnchorMessageItem: Boolean,
    val isEditable: Boolean,
    val isMessageMarkUnread: Boolean,
    val isPMC: Boolean,
    val isArchivedGroupMessageState: Boolean,
    val isSupportDownload: Boolean,
    val isMessageReminderAble: Boolean,
    val isReminderMessage: Boolean,
    val isTranslationFeatureEnabled: Boolean,
    val isMessageTranslatable: Boolean,
    val isEditableFromWebSetting: Boolean,
) {
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException,
     * and copy() never carries it over.
     */
    lateinit var context: ChatContext

    /**
     * Stays null until assigned, and copy() resets it to null.
     */
    var displayText: String? = null

    /** A message can be quoted where the user may chat in its session. */
    val isQuotable: Boolean
        get() = isCanChat

    /**
     * Each instance starts with its own empty Bundle, and copy() gives the new instance a fresh
     * empty one.
     */
    var extras: Bundle = Bundle()
}

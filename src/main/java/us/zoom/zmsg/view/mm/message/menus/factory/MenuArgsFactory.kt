/*
 * Packs the many per-message flags, the session id and the pin arguments into a single
 * MenuItemArguments value. That value is what the menu code reads, for example isPMC, isE2E and
 * isGroup in ChatAppMenuFactory.
 */
package us.zoom.zmsg.view.mm.message.menus.factory

import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments
import us.zoom.zmsg.view.mm.message.menus.entity.PinMessageArgument

object MenuArgsFactory {

    /**
     * Parameters are forwarded by position, so their order here must match the MenuItemArguments
     * constructor. Nearly all of them are Boolean, so swapping two of them still compiles but
     * feeds the wrong flag to the menu logic. Adding a flag means adding it at the same position
     * in both places.
     */
    fun createMenuArgs(
        sessionId: String?,
        isGroup: Boolean,
        isRobot: Boolean,
        isCanChat: Boolean,
        isAnnouncer: Boolean,
        isSendFail: Boolean,
        isSending: Boolean,
        isCanceled: Boolean,
        isAnnouncement: Boolean,
        isAdmin: Boolean,
        isActivited: Boolean,
        isZoomRoom: Boolean,
        isBlocked: Boolean,
        isDeleteable: Boolean,
        isDeletableToAdmin: Boolean,
        isE2E: Boolean,
        isCmkFail: Boolean,
        isWaitDecrypt: Boolean,
        enableMsgCopy: Boolean,
        enableFileAndTextMessage: Boolean,
        isReplyEnable: Boolean,
        isValidServerTime: Boolean,
        hideTxtAnnouncement: Boolean,
        pinMessageArgs: PinMessageArgument,
        isMyNote: Boolean,
        isStarMessage: Boolean,
        noAnchorMessageItem: Boolean,
        isEditable: Boolean,
        isMessageMarkUnread: Boolean,
        isPMC: Boolean,
        isArchivedGroupMessage: Boolean,
        isSupportDownload: Boolean,
        isMessageReminderAble: Boolean,
        isReminderMessage: Boolean,
        isTranslationFeatureEnabled: Boolean,
        isMessageTranslatable: Boolean,
        isEditableFromWebSetting: Boolean
    ): MenuItemArguments {
        // Each value passes straight through with no checks or defaults. sessionId may be null and
        // stays null.
        return MenuItemArguments(
            sessionId,
            isGroup,
            isRobot,
            isCanChat,
            isAnnouncer,
            isSendFail,
            isSending,
            isCanceled,
            isAnnouncement,
            isAdmin,
            isActivited,
            isZoomRoom,
            isBlocked,
            isDeleteable,
            isDeletableToAdmin,
            isE2E,
            isCmkFail,
            isWaitDecrypt,
            enableMsgCopy,
            enableFileAndTextMessage,
            isReplyEnable,
            isValidServerTime,
            hideTxtAnnouncement,
            pinMessageArgs,
            isMyNote,
            isStarMessage,
            noAnchorMessageItem,
            isEditable,
            isMessageMarkUnread,
            isPMC,
            isArchivedGroupMessage,
            isSupportDownload,
            isMessageReminderAble,
            isReminderMessage,
            isTranslationFeatureEnabled,
            isMessageTranslatable,
            isEditableFromWebSetting
        )
    }

}

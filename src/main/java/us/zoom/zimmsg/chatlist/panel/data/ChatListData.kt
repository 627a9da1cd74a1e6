/*
 * Reports whether each optional chat list tab is turned on. Nothing is stored: folders and drafts
 * are read from the messenger on each call, and the other tabs come from native code.
 */
package us.zoom.zimmsg.chatlist.panel.data

import us.zoom.zimmsg.module.MessengerModule

/** Which optional chat list tabs the account's settings turn on; read anew on every call. */
object ChatListData {
    fun isFoldersEnabled(): Boolean = MessengerModule.getInstance().isFolderEnabled()

    /**
     * Without a messenger, the drafts tab is off.
     */
    fun isDraftsEnabled(): Boolean = MessengerModule.getZoomMessenger()?.isDraftsMessagesTabEnabled() ?: false

    /**
     * Declared external: the answer comes from a native library, which must be loaded before the
     * first call.
     */
    @JvmStatic
    external fun isMentionsEnabled(): Boolean

    @JvmStatic
    external fun isMeetingChatsEnabled(): Boolean

    @JvmStatic
    external fun isAppsEnabled(): Boolean

    @JvmStatic
    external fun isSharedSpacesEnabled(): Boolean

    @JvmStatic
    external fun isSentEnabled(): Boolean

    @JvmStatic
    external fun isFilesEnabled(): Boolean

    @JvmStatic
    external fun isRemindersEnabled(): Boolean
}

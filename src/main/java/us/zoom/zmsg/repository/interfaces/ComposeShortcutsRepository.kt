package us.zoom.zmsg.repository.interfaces

import android.content.Context
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import kotlinx.coroutines.flow.Flow
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.repository.bos.ChatAppCustomizedShortcutBo
import us.zoom.zmsg.view.mm.MessageItem

/**
 * Source of compose shortcuts for a chat session. isGroup is optional and null by default on the
 * session queries.
 */
interface ComposeShortcutsRepository {
    /**
     * Refreshes the customized compose shortcuts.
     */
    fun refreshCustomizedComposeShortcuts(): Flow<Result<Boolean>>
    /**
     * Gets all customized compose shortcuts of the session.
     *
     * @param sessionId (String)
     * @param isGroup (Boolean)
     *
     * @return (List<ChatAppCustomizedShortcutBo>) Returns a flow list
     */
    fun getAllCustomizedComposeShortcuts(sessionId: String, isGroup: Boolean?=null): Flow<List<ChatAppCustomizedShortcutBo>>
    /**
     * Gets the scrollable customized compose shortcuts of the session.
     *
     * @param sessionId (String)
     * @param isGroup (Boolean)
     *
     * @return (List<ChatAppCustomizedShortcutBo>) Returns a flow list of scrollable compose shortcuts.
     */
    fun getScrollableCustomizedComposeShortcuts(sessionId: String, isGroup: Boolean?=null): Flow<List<ChatAppCustomizedShortcutBo>>
    /**
     * Gets the fixed customized compose shortcuts of the session.
     *
     * @param sessionId (String)
     * @param isGroup (Boolean)
     *
     * @return (List<ChatAppCustomizedShortcutBo>) Returns a flow list of fixed compose shortcuts.
     */
    fun getFixedCustomizedComposeShortcuts(sessionId: String, isGroup: Boolean?=null): Flow<List<ChatAppCustomizedShortcutBo>>
    /**
     * Saves the customized compose shortcuts.
     *
     * @param scrollableShortcuts (ChatAppsCustomizedComposeShortcuts)
     * @param requestId (String)
     */
    fun saveCustomizedComposeShortcut(scrollableShortcuts: IMProtos.ChatAppsCustomizedComposeShortcuts, requestId: String): Flow<Result<Boolean?>>
    /**
     * The methods below are plain lookups with no Flow, so they return at once.
     */
    fun getLocalSessionPrefix(): String
    fun isSmartReplyEnabled(): Boolean
    fun getRequestId(): String
    fun isAllowedByPolicy(): Boolean
    fun isAnnouncement(sessionId: String): Boolean
    /**
     * Takes the same optional isGroup as the shortcut queries.
     */
    fun canMakePhoneCall(sessionId: String, isGroup: Boolean?=null): Boolean
    fun isRobotSession(sessionId: String): Boolean
    /**
     * Returns null when no shortcuts are found for robotJid, so callers must handle that case.
     */
    fun getChatAppShortcuts(robotJid: String): ZMsgProtos.OneChatAppShortcuts?

    fun createChatAppView(sessionId: String, threadId: String, isGroup: Boolean,
                          buddyMetaInfo: ZmBuddyMetaInfo?, context: Context): MessageItem?

    fun getRobotName(roboJid: String): String

    /**
     * May return null. The caller passes isGroup explicitly here.
     */
    fun getBuddyMetaInfo(sessionId: String, isGroup: Boolean): ZmBuddyMetaInfo?
}

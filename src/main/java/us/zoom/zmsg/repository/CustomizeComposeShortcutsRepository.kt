package us.zoom.zmsg.repository

import android.content.Context
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.repository.bos.ChatAppCustomizedShortcutBo
import us.zoom.zmsg.repository.interfaces.ComposeShortcutsRepository
import us.zoom.zmsg.util.ChatMessageUtils
import us.zoom.zmsg.view.mm.MessageItem
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Compose shortcuts of the chat sessions. The customized shortcuts are kept here per session, split
 * into the fixed ones and the scrollable ones; everything else is read from the messenger.
 */
class CustomizeComposeShortcutsRepository(
    private val inst: MessengerInstance,
    private val navContext: NavigationComponent
) : ComposeShortcutsRepository {

    private class SessionShortcuts {
        val fixed = MutableStateFlow<List<ChatAppCustomizedShortcutBo>>(emptyList())
        val scrollable = MutableStateFlow<List<ChatAppCustomizedShortcutBo>>(emptyList())
    }

    private val shortcutsBySession = ConcurrentHashMap<String, SessionShortcuts>()

    /** The last shortcuts saved, with the id of the request that saved them. */
    private var savedShortcuts: IMProtos.ChatAppsCustomizedComposeShortcuts? = null
    private var savedRequestId: String? = null

    private fun shortcutsOf(sessionId: String): SessionShortcuts =
        shortcutsBySession.getOrPut(sessionId) { SessionShortcuts() }

    /**
     * Emits each session's lists again; fails when there is no messenger to read from.
     */
    override fun refreshCustomizedComposeShortcuts(): Flow<Result<Boolean>> {
        if (inst.zoomMessenger == null) {
            return flowOf(Result.failure(IllegalStateException("no messenger")))
        }
        for (shortcuts in shortcutsBySession.values) {
            shortcuts.fixed.value = shortcuts.fixed.value.toList()
            shortcuts.scrollable.value = shortcuts.scrollable.value.toList()
        }
        return flowOf(Result.success(true))
    }

    /** The fixed shortcuts first, then the scrollable ones. */
    override fun getAllCustomizedComposeShortcuts(sessionId: String, isGroup: Boolean?): Flow<List<ChatAppCustomizedShortcutBo>> {
        val shortcuts = shortcutsOf(sessionId)
        return combine(shortcuts.fixed, shortcuts.scrollable) { fixed, scrollable -> fixed + scrollable }
    }

    override fun getScrollableCustomizedComposeShortcuts(sessionId: String, isGroup: Boolean?): Flow<List<ChatAppCustomizedShortcutBo>> =
        shortcutsOf(sessionId).scrollable

    override fun getFixedCustomizedComposeShortcuts(sessionId: String, isGroup: Boolean?): Flow<List<ChatAppCustomizedShortcutBo>> =
        shortcutsOf(sessionId).fixed

    override fun saveCustomizedComposeShortcut(
        scrollableShortcuts: IMProtos.ChatAppsCustomizedComposeShortcuts,
        requestId: String
    ): Flow<Result<Boolean?>> {
        savedShortcuts = scrollableShortcuts
        savedRequestId = requestId
        return flowOf(Result.success(true))
    }

    override fun getLocalSessionPrefix(): String = LOCAL_SESSION_PREFIX

    override fun isSmartReplyEnabled(): Boolean =
        inst.zoomMessenger?.chatQuickReplyPassenger?.isEnableSmartReplyInOp() ?: false

    /** A new id for each save request. */
    override fun getRequestId(): String = UUID.randomUUID().toString()

    override fun isAllowedByPolicy(): Boolean =
        inst.zoomMessenger?.isChatAppsShortcutsEnabled() ?: false

    override fun isAnnouncement(sessionId: String): Boolean =
        inst.zoomMessenger?.isAnnouncement(sessionId) ?: false

    /**
     * Only a one-to-one session can call, and only when its buddy can. Without isGroup the session
     * itself tells.
     */
    override fun canMakePhoneCall(sessionId: String, isGroup: Boolean?): Boolean {
        val group = isGroup ?: inst.zoomMessenger?.getSessionById(sessionId)?.isGroup ?: return false
        if (group) {
            return false
        }
        return getBuddyMetaInfo(sessionId, false)?.buddyExtendInfo?.canMakePhoneCall() ?: false
    }

    override fun isRobotSession(sessionId: String): Boolean =
        ChatMessageUtils.isRobotSession(inst, sessionId)

    override fun getChatAppShortcuts(robotJid: String): ZMsgProtos.OneChatAppShortcuts? =
        inst.zoomMessenger?.chatAppMessageShortcuts?.messageShortcutsList?.firstOrNull { it.robotJid == robotJid }

    /** The item the chat app is shown for: the session, the thread and the buddy it is opened with. */
    override fun createChatAppView(
        sessionId: String, threadId: String, isGroup: Boolean,
        buddyMetaInfo: ZmBuddyMetaInfo?, context: Context
    ): MessageItem? {
        val item = MessageItem(inst, navContext)
        item.sessionId = sessionId
        item.threadId = threadId
        item.group = isGroup
        item.isGroupMessage = isGroup
        item.fromContact = buddyMetaInfo
        return item
    }

    /** The robot buddy's name, else the name its shortcuts carry, else empty. */
    override fun getRobotName(roboJid: String): String =
        inst.zoomMessenger?.getBuddyWithJID(roboJid)?.screenName
            ?: getChatAppShortcuts(roboJid)?.robotName
            ?: ""

    override fun getBuddyMetaInfo(sessionId: String, isGroup: Boolean): ZmBuddyMetaInfo? {
        if (isGroup) {
            return null
        }
        val buddy = inst.zoomMessenger?.getBuddyWithJID(sessionId) ?: return null
        return ZmBuddyMetaInfo.fromZoomBuddy(buddy, inst)
    }

    companion object {
        /** Prefix of the ids of sessions that exist only on this device. */
        const val LOCAL_SESSION_PREFIX = "local_session#"
    }
}

/*
 * Turns native messenger callbacks into flow events for a chat list tab. Most session-changing
 * callbacks go through reload, which emits at once only when the view is resumed and the host
 * state can load; otherwise it parks the callback name in a single pending slot that the ON_RESUME
 * handler from attachFragment emits. Presence and buddy callbacks go to refresh with no pause
 * check, and several unread callbacks also update the host's unread view model through
 * onUnreadChanged. attachFragment must be called before any reload can be emitted, since paused
 * starts true and only ON_RESUME clears it.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.receivers

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.core.helper.Logger2
import us.zoom.core.helper.ResourceHelper
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListHost
import us.zoom.zimmsg.teamchat.chatlist.comm.FilteredChatList
import us.zoom.zimmsg.teamchat.chatlist.comm.IMChatListOperator
import us.zoom.zmsg.dataflow.ViewModelEvent
import us.zoom.zmsg.dataflow.nativecall.InstanceBinder
import us.zoom.zmsg.dataflow.nativecall.forwarder.MMChatListCallForwarder
import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.model.MentionGroupAction
import us.zoom.zmsg.msgapp.MessengerInstance

/**
 * Native chat list callbacks of one chat list tab. A callback that changes the tab's sessions
 * emits its name on [fromName] (the tab reloads); buddy presence and info changes emit on
 * [refreshTrigger]; folder changes on [folderNames]; a failed channel join is a toast on
 * [reactionFlow]. While the tab cannot load or its view is paused, the reload is held and
 * emitted once the view resumes.
 */
abstract class CSLChatListCallReceiver(
    dataStore: FilteredChatList,
    private val host: ChatListHost,
) : IMChatListOperator(dataStore), MessengerReceiver {

    /**
     * Gates postReaction: when it returns false, the failed-join toast from onJoinRoom is dropped.
     */
    abstract fun isReactionEnabled(): Boolean

    /**
     * Matched against the unread view model's hiddenTabs; while this key is listed there,
     * onUnreadChanged adds no sessions.
     */
    abstract fun getUnreadViewModelKey(): String

    /**
     * Tag for the log line written each time reload emits right away.
     */
    abstract fun getLogTag(): String

    /**
     * Built on first access and handed this receiver, so one forwarder serves the receiver for its
     * lifetime.
     */
    override val binder: InstanceBinder by lazy {
        MMChatListCallForwarder(this)
    }

    /**
     * No replay: an event posted while nothing collects is not kept for a later collector, and
     * with a slow collector tryEmit fails once 16 events wait, losing that event.
     */
    private val reactions = MutableSharedFlow<ViewModelEvent>(extraBufferCapacity = 16)

    /** Dialogs and toasts the tab shows for its callbacks; nothing is posted unless [isReactionEnabled]. */
    val reactionFlow: SharedFlow<ViewModelEvent> = reactions

    /**
     * Replay 1 hands each new collector the latest name at once, and the seeded empty string gives
     * a collector that starts before any callback a first value; up to 64 more names can queue
     * behind a slow collector before tryEmit fails.
     */
    private val reloadNames = MutableSharedFlow<String>(replay = 1, extraBufferCapacity = 64).apply {
        tryEmit("")
    }

    /** The name of the callback that asks for a reload; the first value is an empty placeholder. */
    val fromName: SharedFlow<String> = reloadNames

    /**
     * FolderSortingUpdate is a plain class compared by identity, so every assignment in
     * Notify_UpdateFolder is a new value and reaches collectors even when the names repeat.
     */
    private val folders = MutableStateFlow(FolderSortingUpdate(emptyList()))

    /** The personal folders whose sorting changed. */
    val folderNames: StateFlow<FolderSortingUpdate> = folders

    /**
     * One buffer slot and no replay: while a collector is busy the first refresh waits and later
     * ones fail tryEmit, so a burst of buddy callbacks collapses into one pending refresh; with no
     * collector the signal is lost.
     */
    private val refreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Buddy presence or info changed: the visible sessions are refreshed. */
    val refreshTrigger: SharedFlow<Unit> = refreshes

    /**
     * Seeded with null so the flow has a value before the first search event; replay 1 gives late
     * collectors only the most recent event.
     */
    private val searches = MutableSharedFlow<Boolean?>(replay = 1, extraBufferCapacity = 16).apply {
        tryEmit(null)
    }

    /**
     * Search bar events of the chat screen (true when every secondary page was closed), passed on
     * by [onSearchEvent]; the first value is a placeholder.
     */
    val searchKeyword: SharedFlow<Boolean?> = searches

    fun onSearchEvent(closeAll: Boolean?) {
        searches.tryEmit(closeAll)
    }

    /**
     * Starts true, so every reload is held until the view lifecycle first reaches ON_RESUME.
     */
    private var paused = true

    /**
     * A single slot: a newer held name overwrites an older one, so onSyncFinished followed by
     * onJoinRoom while paused leaves only "onJoinRoom" to emit on resume.
     */
    private var pendingReload: String? = null

    /**
     * Follows the fragment's view: callbacks held while it is paused are reloaded on resume, when
     * [canReload] agrees.
     */
    fun attachFragment(fragment: Fragment, canReload: () -> Boolean) {
        // Observes the view lifecycle rather than the fragment's own; viewLifecycleOwner throws
        // when the fragment has no view, so this must run once the view exists.
        fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    paused = false
                    // With nothing held, the tab is only marked resumed.
                    val name = pendingReload ?: return@LifecycleEventObserver
                    // The slot is cleared before the check, so a held name that canReload rejects
                    // is discarded, not kept for the next resume.
                    pendingReload = null
                    if (canReload()) {
                        reloadNames.tryEmit(name)
                    }
                }
                // Only pause is tracked; later events such as ON_STOP leave paused as it is, and
                // ON_PAUSE comes before them.
                Lifecycle.Event.ON_PAUSE -> paused = true
                else -> {}
            }
        })
    }

    private fun reload(name: String) {
        // getCanLoad() returns a function that is then invoked; the name is held when the view is
        // paused or that function returns false.
        if (paused || !host.getState().getCanLoad()()) {
            pendingReload = name
            return
        }
        Logger2.info(getLogTag(), "reload from %s", name)
        reloadNames.tryEmit(name)
    }

    private fun refresh() {
        refreshes.tryEmit(Unit)
    }

    private fun postReaction(event: ViewModelEvent) {
        if (isReactionEnabled()) {
            reactions.tryEmit(event)
        }
    }

    /**
     * A session is added only when all hold: the unread view model exists, the id is non-null and
     * passes hasSession, and this tab's key is not in hiddenTabs.
     */
    private fun onUnreadChanged(sessionId: String?) {
        val unread = host.unreadViewModel ?: return
        if (sessionId == null || !hasSession(sessionId)) return
        if (unread.hiddenTabs.value.contains(getUnreadViewModelKey())) return
        unread.addSession(sessionId)
    }

    override fun OnUnreadBadgeSettingUpdated() = reload("OnUnreadBadgeSettingUpdated")

    override fun OnUnreadOnTopSettingUpdated() = reload("OnUnreadOnTopSettingUpdated")

    override fun OnCMCUnreadBadgeSettingUpdated() = reload("OnCMCUnreadBadgeSettingUpdated")

    override fun OnChannelsUnreadBadgeSettingUpdated(sessions: List<String>?) =
        reload("OnChannelsUnreadBadgeSettingUpdated")

    override fun OnMUCSettingUpdated(sessions: List<String>?) = reload("OnMUCSettingUpdated")

    /**
     * Presence-style callbacks use refresh, which skips the pause and canLoad checks that reload
     * applies.
     */
    override fun onIndicateInfoUpdatedWithJID(jid: String?) = refresh()

    /** The list only reloads; the message is left to the other receivers. */
    override fun onIndicateMessageReceived(sessionId: String?, senderJid: String?, messageId: String?): Boolean {
        onUnreadChanged(sessionId)
        reload("onIndicateMessageReceived")
        return false
    }

    override fun onNotify_ChatSessionUpdate(sessionId: String?) = reload("onNotify_ChatSessionUpdate")

    override fun onNotify_MUCGroupInfoUpdatedImpl(groupID: String?) = reload("onNotify_MUCGroupInfoUpdatedImpl")

    override fun onNotify_ChatSessionListUpdate() = reload("onNotify_ChatSessionListUpdate")

    override fun onNotify_ChatSessionUnreadUpdate(sessionId: String?) {
        onUnreadChanged(sessionId)
        reload("onNotify_ChatSessionUnreadUpdate")
    }

    override fun Notify_ChatSessionMarkUnreadUpdate(map: IMProtos.SessionMessageInfoMap?) =
        reload("Notify_ChatSessionMarkUnreadUpdate")

    override fun Notify_SidebarOptionUpdate(param: IMProtos.SidebarSettingInfoPara) =
        reload("Notify_SidebarOptionUpdate")

    override fun onGroupAction(result: Int, action: GroupAction?, messageId: String?, messengerInst: MessengerInstance) =
        reload("onGroupAction")

    /**
     * Mention group actions neither reload nor refresh the list.
     */
    override fun onMentionGroupAction(action: MentionGroupAction, messageId: String?) {}

    override fun Indicate_BuddyPresenceChanged(jid: String?) = refresh()

    override fun Indicate_BuddyAccountStatusChange(jid: String?, status: Int) = reload("Indicate_BuddyAccountStatusChange")

    override fun Indicate_OnlineBuddies(jidList: List<String>?) = refresh()

    override fun Indicate_EditMessageResultIml(
        actionOwner: String?,
        sessionId: String?,
        guid: String?,
        msgTime: Long,
        serverTime: Long,
        result: Boolean,
        messengerInst: MessengerInstance
    ) {
        // Only a successful edit reloads; a failed one leaves the list as it is.
        if (result) reload("Indicate_EditMessageResultIml")
    }

    override fun Indicate_RevokeMessageResult(
        actionOwner: String?,
        sessionId: String?,
        guid: String?,
        recallMsgId: String?,
        svr: Long,
        threadSvr: Long,
        result: Boolean,
        fileIds: List<String>?,
        extras: Bundle?,
        messengerInst: MessengerInstance
    ) {
        if (result) reload("Indicate_RevokeMessageResult")
    }

    override fun onConnectReturn(errorCode: Int, messengerInst: MessengerInstance) {
        // Only a successful connection (code 0) reloads; other codes are ignored here.
        if (errorCode == 0) reload("onConnectReturn")
    }

    override fun onIndicateBuddyListUpdated() = refresh()

    override fun onIndicateBuddyInfoUpdated(phoneNumber: String?) = refresh()

    override fun Indicate_AvailableAlert(jid: String?, resource: String?) = refresh()

    override fun Indicate_BuddyGroupMembersUpdated(groupID: String?, jidList: List<String>?) = refresh()

    override fun Indicate_GetContactsPresence(onLines: List<String>?, offlines: List<String>?) = refresh()

    override fun PMC_NotifyMeetingInfoChanged(groupID: String) = reload("PMC_NotifyMeetingInfoChanged")

    override fun Notify_DBLoadSessionLastMessagesDone(sessionIDs: List<String>?) =
        reload("Notify_DBLoadSessionLastMessagesDone")

    override fun On_ChannelJoinConsentRequest(action: Int, sessionId: String?, sessionName: String?, orgName: String?) =
        reload("On_ChannelJoinConsentRequest")

    override fun onRefreshRequired() = reload("onRefreshRequired")

    override fun Notify_UpdateFolder(foldersList: List<IMProtos.PersonalFolderInfo>?) {
        // A null list becomes an update with no names; each folder is reduced to its name.
        folders.value = FolderSortingUpdate(foldersList.orEmpty().map { it.name })
    }

    override fun On_BroadcastUpdate(updateType: Int, stringId: String?, isAdmin: Boolean) = reload("On_BroadcastUpdate")

    override fun onArchiveChannel(
        result: Int,
        isAuto: Boolean,
        reqId: String?,
        channels: List<String?>?,
        msgIds: Map<out String?, String?>?
    ) {
        // Only result 0 reloads, as in the unarchive, removed pending contact, shared space
        // property and remove buddy callbacks below.
        if (result == 0) reload("onArchiveChannel")
    }

    override fun onUnArchiveChannel(result: Int, reqId: String?, channels: List<String?>?, msgIds: Map<out String?, String?>?) {
        if (result == 0) reload("onUnArchiveChannel")
    }

    override fun On_NotifyGroupDestroyV2(callBackInfo: IMProtos.GroupCallBackInfo?) = reload("On_NotifyGroupDestroyV2")

    override fun notifyIndividualChanDataSynced(fromLocal: Boolean, result: ZMsgProtos.IndividualChanStatusDataSyncResult) =
        reload("notifyIndividualChanDataSynced")

    override fun notify_GroupListReady() = reload("notify_GroupListReady")

    override fun On_RemovedPendingContact(result: Int, callBackInfo: IMProtos.GroupPendingContactCallBackInfo?, msgID: String?) {
        if (result == 0) reload("On_RemovedPendingContact")
    }

    override fun On_DestroyGroup(info: IMProtos.ReducedGroupCallBackInfo) = reload("On_DestroyGroup")

    override fun onJoinRoom(roomId: String?, errCode: Int) {
        if (errCode == 0) {
            reload("onJoinRoom")
        } else {
            // A failed join posts a long toast with the error code formatted into the message
            // (empty text if the string resolves to null), and the list is not reloaded.
            postReaction(
                ViewModelEvent.ShowToastEvent(
                    ResourceHelper.getFormattedString(R.string.zm_mm_msg_join_group_failed_59554, errCode).orEmpty(),
                    Toast.LENGTH_LONG
                )
            )
        }
    }

    override fun NotifyCMCConvert(info: IMProtos.CMCConvertToChannelCallBackInfo?) = reload("NotifyCMCConvert")

    override fun onSyncFinished() = reload("onSyncFinished")

    override fun Notify_MarkUnreadOrReadDone(sessionId: String, messageID: String) {
        onUnreadChanged(sessionId)
        reload("Notify_MarkUnreadOrReadDone")
    }

    override fun notifySubChannelUnreadMsg(sessionID: String?, messageID: String?) {
        onUnreadChanged(sessionID)
        reload("notifySubChannelUnreadMsg")
    }

    override fun Notify_MarkSessionsAsRead(sessionList: List<String>?) {
        // Sessions are removed from the unread view model without the hasSession or hiddenTabs
        // checks that adding goes through; a null list only reloads.
        sessionList?.forEach { host.unreadViewModel?.removeSession(it) }
        reload("Notify_MarkSessionsAsRead")
    }

    override fun Notify_SessionUnreadMsgCountUpdate(sessionList: MutableList<String>) {
        // Each id goes through onUnreadChanged, so ids outside this tab are skipped, but a single
        // reload covers the whole list.
        sessionList.forEach { onUnreadChanged(it) }
        reload("Notify_SessionUnreadMsgCountUpdate")
    }

    override fun notifyChannelsChanged(channels: List<String>) = reload("notifyChannelsChanged")

    override fun indicate_BuddyBlockedByIB(jids: List<String?>?) = reload("indicate_BuddyBlockedByIB")

    override fun notify_ChatSessionResetUnreadCount(sessionId: String?) {
        // The id is passed on even when null, and the reload follows either way.
        host.unreadViewModel?.removeSession(sessionId)
        reload("notify_ChatSessionResetUnreadCount")
    }

    override fun Notify_SelfMioLicenseStatus(enabled: Boolean) = reload("Notify_SelfMioLicenseStatus")

    override fun notifyIndividualChanStatusUpdated(result: ZMsgProtos.IndividualChanStatusUpdatedResult) =
        reload("notifyIndividualChanStatusUpdated")

    override fun NotifySharedSpacePropertyUpdate(result: Int, info: IMProtos.SharedSpacesResultInfo?) {
        if (result == 0) reload("NotifySharedSpacePropertyUpdate")
    }

    override fun NotifySharedSpaceDataUpdated(infos: IMProtos.SharedSpaceDataUpatedInfo?, local: Boolean) =
        reload("NotifySharedSpaceDataUpdated")

    override fun onBuddyListUpdate() = refresh()

    override fun onBuddyInfoUpdate(presenceChangeJids: List<String?>?, infoChangeJids: List<String?>?) = refresh()

    override fun onConfirm_MessageSent(sessionId: String?, messageId: String?, result: Int) =
        reload("onConfirm_MessageSent")

    override fun onRemoveBuddy(jid: String?, result: Int) {
        if (result == 0) reload("onRemoveBuddy")
    }

    override fun Notify_BroadcastDisableFromWeb(broadcastChannelList: List<String>?) =
        reload("Notify_BroadcastDisableFromWeb")

    override fun Notify_BroadcastEnableFromWeb() = reload("Notify_BroadcastEnableFromWeb")

    override fun Notify_PrivateStoreDataReady() = reload("Notify_PrivateStoreDataReady")

    override fun NotifyIndividualChannelStatusDataIsReady(fromLocal: Boolean, result: ZMsgProtos.IndividualChanStatusDataSyncResult) =
        reload("NotifyIndividualChannelStatusDataIsReady")

    override fun NotifyIndividualChannelStatusUpdate(result: ZMsgProtos.IndividualChanStatusUpdatedResult) =
        reload("NotifyIndividualChannelStatusUpdate")
}

/*
 * Declares the callback set that a NativeCallDelegate implementer receives for messenger events:
 * settings and unread counts, chat sessions, buddies and presence, groups and channels, message
 * edits and revokes, folders and shared spaces. Every member is abstract, so each implementing
 * class must override all of them. Most id and list parameters are nullable, so implementations
 * must handle null input. Four callbacks also receive the MessengerInstance the event belongs to.
 */
package us.zoom.zmsg.dataflow.nativecall.receiver

import android.os.Bundle
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.zmsg.dataflow.nativecall.NativeCallDelegate
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.model.MentionGroupAction
import us.zoom.zmsg.msgapp.MessengerInstance

interface MessengerReceiver: NativeCallDelegate {
    fun OnUnreadBadgeSettingUpdated()

    fun OnUnreadOnTopSettingUpdated()

    fun OnCMCUnreadBadgeSettingUpdated()

    fun OnChannelsUnreadBadgeSettingUpdated(sessions: List<String>?)


    fun OnMUCSettingUpdated(sessions: List<String>?)

    fun onIndicateInfoUpdatedWithJID(jid: String?)

    /**
     * This is the only callback that returns a value; every other member returns Unit.
     */
    fun onIndicateMessageReceived(sessionId: String?, senderJid: String?, messageId: String?): Boolean

    fun onNotify_ChatSessionUpdate(sessionId: String?)

    fun onNotify_MUCGroupInfoUpdatedImpl(groupID: String?)

    fun onNotify_ChatSessionListUpdate()

    fun onNotify_ChatSessionUnreadUpdate(sessionId: String?)

    fun Notify_ChatSessionMarkUnreadUpdate(map: IMProtos.SessionMessageInfoMap?)

    /**
     * Unlike most arguments here, param is non-null, so a caller must always supply a value.
     */
    fun Notify_SidebarOptionUpdate(param: IMProtos.SidebarSettingInfoPara)

    /**
     * result is a raw Int code and action may be null, but messengerInst is always non-null.
     */
    fun onGroupAction(result: Int, action: GroupAction?, messageId: String?, messengerInst: MessengerInstance)

    fun onMentionGroupAction(action: MentionGroupAction, messageId: String?)

    fun Indicate_BuddyPresenceChanged(jid: String?)

    fun Indicate_BuddyAccountStatusChange(jid: String?, status: Int)

    fun Indicate_OnlineBuddies(jidList: List<String>?)

    /**
     * msgTime and serverTime are primitive Longs and cannot be null, while the owner and ids can.
     */
    fun Indicate_EditMessageResultIml(actionOwner: String?, sessionId: String?, guid: String?, msgTime: Long, serverTime: Long, result: Boolean, messengerInst: MessengerInstance)

    /**
     * Carries the message and thread server times, the affected fileIds and an optional Bundle of
     * extras.
     */
    fun Indicate_RevokeMessageResult(actionOwner: String?, sessionId: String?, guid: String?, recallMsgId: String?, svr: Long, threadSvr: Long, result: Boolean, fileIds: List<String>?, extras: Bundle?, messengerInst: MessengerInstance)

    fun onConnectReturn(errorCode: Int, messengerInst: MessengerInstance)

    fun onIndicateBuddyListUpdated()

    fun onIndicateBuddyInfoUpdated(phoneNumber: String?)

    fun Indicate_AvailableAlert(jid: String?, resource: String?)

    fun Indicate_BuddyGroupMembersUpdated(groupID: String?, jidList: List<String>?)

    fun Indicate_GetContactsPresence(onLines: List<String>?, offlines: List<String>?)

    fun PMC_NotifyMeetingInfoChanged(groupID: String)

    fun Notify_DBLoadSessionLastMessagesDone(sessionIDs: List<String>?)

    fun On_ChannelJoinConsentRequest(action: Int, sessionId: String?, sessionName: String?, orgName: String?)

    fun onRefreshRequired()

    fun Notify_UpdateFolder(foldersList: List<IMProtos.PersonalFolderInfo>?)

    fun On_BroadcastUpdate(updateType: Int, stringId: String?, isAdmin: Boolean)

    /**
     * msgIds is an out-projected Map, so implementations can read entries but not add them;
     * channel entries may themselves be null.
     */
    fun onArchiveChannel(result: Int, isAuto: Boolean, reqId: String?, channels: List<String?>?, msgIds: Map<out String?, String?>?)

    /**
     * Same shape as onArchiveChannel without the isAuto flag.
     */
    fun onUnArchiveChannel(result: Int, reqId: String?, channels: List<String?>?, msgIds: Map<out String?, String?>?)

    fun On_NotifyGroupDestroyV2(callBackInfo: IMProtos.GroupCallBackInfo?)

    /**
     * Takes the same parameter types as NotifyIndividualChannelStatusDataIsReady, so both receive
     * an identically shaped sync result.
     */
    fun notifyIndividualChanDataSynced(fromLocal: Boolean, result: ZMsgProtos.IndividualChanStatusDataSyncResult)

    fun notify_GroupListReady()

    fun On_RemovedPendingContact(result: Int, callBackInfo: IMProtos.GroupPendingContactCallBackInfo?, msgID: String?)

    fun On_DestroyGroup(info: IMProtos.ReducedGroupCallBackInfo)

    fun onJoinRoom(roomId: String?, errCode: Int)

    fun NotifyCMCConvert(info: IMProtos.CMCConvertToChannelCallBackInfo?)

    fun onSyncFinished()

    /**
     * Both ids are non-null, unlike the nullable ids in most other callbacks.
     */
    fun Notify_MarkUnreadOrReadDone(sessionId: String, messageID: String)

    fun notifySubChannelUnreadMsg(sessionID: String?, messageID: String?)

    fun Notify_MarkSessionsAsRead(sessionList: List<String>?)

    /**
     * This is the only mutable collection parameter in the interface, so the implementer is able
     * to modify it.
     */
    fun Notify_SessionUnreadMsgCountUpdate(sessionList: MutableList<String>)

    fun notifyChannelsChanged(channels: List<String>)

    fun indicate_BuddyBlockedByIB(jids: List<String?>?)

    fun notify_ChatSessionResetUnreadCount(sessionId: String?)

    fun Notify_SelfMioLicenseStatus(enabled: Boolean)

    /**
     * Takes the same result type as NotifyIndividualChannelStatusUpdate.
     */
    fun notifyIndividualChanStatusUpdated(result: ZMsgProtos.IndividualChanStatusUpdatedResult)

    fun NotifySharedSpacePropertyUpdate(result:Int,info: IMProtos.SharedSpacesResultInfo?)

    fun NotifySharedSpaceDataUpdated(infos: IMProtos.SharedSpaceDataUpatedInfo?,local:Boolean)

    fun onBuddyListUpdate()

    /**
     * Presence changes and info changes arrive as separate lists, and either list or its entries
     * may be null.
     */
    fun onBuddyInfoUpdate(presenceChangeJids: List<String?>?,infoChangeJids: List<String?>?)

    fun onConfirm_MessageSent(sessionId: String?, messageId: String?, result: Int)

    fun onRemoveBuddy(jid: String?, result: Int)

    fun Notify_BroadcastDisableFromWeb(broadcastChannelList: List<String>?)

    fun Notify_BroadcastEnableFromWeb()

    fun Notify_PrivateStoreDataReady()

    fun NotifyIndividualChannelStatusDataIsReady(fromLocal: Boolean, result: ZMsgProtos.IndividualChanStatusDataSyncResult)

    fun NotifyIndividualChannelStatusUpdate(result: ZMsgProtos.IndividualChanStatusUpdatedResult)
}

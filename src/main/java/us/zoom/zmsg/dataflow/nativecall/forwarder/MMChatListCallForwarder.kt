/*
 * Relays native messenger events that concern the chat list to a MessengerReceiver by subscribing
 * nine listener objects to messenger event sources. Each listener override passes the same call,
 * with the same arguments, to runWithReceiver, so the receiver exposes a method to match every
 * forwarded callback. bind registers the listeners: three on process-wide singletons reached
 * through getInstance, and six on managers owned by the given MessengerInstance. unbind removes
 * those same nine objects from the same sources. The listeners are fields created once per
 * forwarder, so each removal hands back exactly the reference that was added.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import android.os.Bundle

import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos

import us.zoom.zmsg.dataflow.nativecall.NativeCallBase
import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.model.MentionGroupAction
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.NotificationSettingUI
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.IndividualChannelStatusUICallback
import us.zoom.zmsg.ptapp.callback.MentionGroupMgrUI
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI
import us.zoom.zmsg.ptapp.callback.ZoomMessageTemplateUI
import us.zoom.zmsg.ptapp.callback.ZoomPersonalFolderUI
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance

/**
 * Forwards native messenger callbacks relevant to the chat list to the receiver.
 */
class MMChatListCallForwarder(
    receiver: MessengerReceiver,
) : NativeCallBase<MessengerReceiver>(receiver) {

    /**
     * Every override below passes its arguments unchanged through runWithReceiver. No
     * filtering, copying or null checks happen in this class, so each parameter's declared
     * nullability is what the receiver gets.
     */
    private val messengerUICallback = object : SimpleZoomMessengerUIListener() {

        // Only the callbacks overridden in this object reach the receiver. Any other messenger
        // callback falls to SimpleZoomMessengerUIListener's own implementation and is not relayed
        // by this class.
        override fun Indicate_AvailableAlert(jid: String?, resource: String?) {
            runWithReceiver { it.Indicate_AvailableAlert(jid, resource) }
        }

        override fun Indicate_BuddyAccountStatusChange(jid: String?, status: Int) {
            runWithReceiver { it.Indicate_BuddyAccountStatusChange(jid, status) }
        }

        override fun Indicate_BuddyGroupMembersUpdated(groupID: String?, jidList: MutableList<String>?) {
            runWithReceiver { it.Indicate_BuddyGroupMembersUpdated(groupID, jidList) }
        }

        override fun Indicate_BuddyPresenceChanged(jid: String?) {
            runWithReceiver { it.Indicate_BuddyPresenceChanged(jid) }
        }

        // messengerInst travels with the edit result, giving the receiver the MessengerInstance
        // that raised it. msgTime and serverTime go through as raw Long values, with no unit
        // conversion here.
        override fun Indicate_EditMessageResultIml(
            actionOwner: String?,
            sessionId: String?,
            guid: String?,
            msgTime: Long,
            serverTime: Long,
            result: Boolean,
            messengerInst: MessengerInstance,
        ) {
            runWithReceiver {
                it.Indicate_EditMessageResultIml(
                    actionOwner,
                    sessionId,
                    guid,
                    msgTime,
                    serverTime,
                    result,
                    messengerInst
                )
            }
        }

        override fun Indicate_GetContactsPresence(
            onLines: List<String>?,
            offlines: List<String>?
        ) {
            runWithReceiver { it.Indicate_GetContactsPresence(onLines, offlines) }
        }

        override fun Indicate_OnlineBuddies(jidList: MutableList<String>?) {
            runWithReceiver { it.Indicate_OnlineBuddies(jidList) }
        }

        // Revoke results carry both svr and threadSvr, plus the affected fileIds and an extras
        // Bundle. The Bundle reference is handed over as is, so any change the receiver makes to
        // it is seen by every other holder of that same Bundle.
        override fun Indicate_RevokeMessageResult(
            actionOwner: String?,
            sessionId: String?,
            guid: String?,
            recallMsgId: String?,
            svr: Long,
            threadSvr: Long,
            result: Boolean,
            fileIds: MutableList<String>?,
            extras: Bundle?,
            messengerInst: MessengerInstance
        ) {
            runWithReceiver {
                it.Indicate_RevokeMessageResult(
                    actionOwner,
                    sessionId,
                    guid,
                    recallMsgId,
                    svr,
                    threadSvr,
                    result,
                    fileIds,
                    extras,
                    messengerInst
                )
            }
        }

        // info is declared non-null, so Kotlin's generated parameter check rejects a null before
        // runWithReceiver is reached. The same holds for every other non-null parameter below,
        // such as those of On_DestroyGroup, Notify_SidebarOptionUpdate and
        // PMC_NotifyMeetingInfoChanged.
        override fun NotifyCMCConvert(info: IMProtos.CMCConvertToChannelCallBackInfo) {
            runWithReceiver { it.NotifyCMCConvert(info) }
        }

        override fun Notify_BroadcastDisableFromWeb(broadcastChannelList: MutableList<String>?) {
            runWithReceiver { it.Notify_BroadcastDisableFromWeb(broadcastChannelList) }
        }

        // Enabling arrives with no payload, while disabling above lists the affected broadcast
        // channels. A receiver reacting to enable therefore gets no channel list from this call.
        override fun Notify_BroadcastEnableFromWeb() {
            runWithReceiver { it.Notify_BroadcastEnableFromWeb() }
        }

        override fun Notify_ChatSessionMarkUnreadUpdate(map: IMProtos.SessionMessageInfoMap?) {
            runWithReceiver { it.Notify_ChatSessionMarkUnreadUpdate(map) }
        }

        override fun Notify_DBLoadSessionLastMessagesDone(sessionIDs: MutableList<String>?) {
            runWithReceiver { it.Notify_DBLoadSessionLastMessagesDone(sessionIDs) }
        }

        override fun Notify_MarkSessionsAsRead(sessionList: MutableList<String>?) {
            runWithReceiver { it.Notify_MarkSessionsAsRead(sessionList) }
        }

        override fun Notify_MarkUnreadOrReadDone(
            sessionId: String,
            messageID: String
        ) {
            runWithReceiver { it.Notify_MarkUnreadOrReadDone(sessionId, messageID) }
        }

        override fun Notify_PrivateStoreDataReady() {
            runWithReceiver { it.Notify_PrivateStoreDataReady() }
        }

        override fun Notify_SelfMioLicenseStatus(isMioLicenseEnabled: Boolean) {
            runWithReceiver { it.Notify_SelfMioLicenseStatus(isMioLicenseEnabled) }
        }

        // sessionList is non-null here, while Notify_MarkSessionsAsRead takes a nullable list.
        // Only that other callback can hand the receiver null.
        override fun Notify_SessionUnreadMsgCountUpdate(sessionList: MutableList<String>) {
            runWithReceiver { it.Notify_SessionUnreadMsgCountUpdate(sessionList) }
        }

        override fun Notify_SidebarOptionUpdate(param: IMProtos.SidebarSettingInfoPara) {
            runWithReceiver { it.Notify_SidebarOptionUpdate(param) }
        }

        override fun On_BroadcastUpdate(updateType: Int, stringId: String?, isAdmin: Boolean) {
            runWithReceiver { it.On_BroadcastUpdate(updateType, stringId, isAdmin) }
        }

        override fun On_ChannelJoinConsentRequest(action: Int, sessionId: String?, sessionName: String?, orgName: String?) {
            runWithReceiver { it.On_ChannelJoinConsentRequest(action, sessionId, sessionName, orgName) }
        }

        // Two group-destroy callbacks are relayed separately. This one carries a non-null
        // ReducedGroupCallBackInfo, and On_NotifyGroupDestroyV2 below carries a nullable
        // GroupCallBackInfo. Nothing here merges them.
        override fun On_DestroyGroup(info: IMProtos.ReducedGroupCallBackInfo) {
            runWithReceiver { it.On_DestroyGroup(info) }
        }

        override fun On_NotifyGroupDestroyV2(callBackInfo: IMProtos.GroupCallBackInfo?) {
            runWithReceiver { it.On_NotifyGroupDestroyV2(callBackInfo) }
        }

        override fun On_RemovedPendingContact(result: Int, callBackInfo: IMProtos.GroupPendingContactCallBackInfo?, msgID: String?) {
            runWithReceiver { it.On_RemovedPendingContact(result, callBackInfo, msgID) }
        }

        override fun PMC_NotifyMeetingInfoChanged(groupID: String) {
            runWithReceiver { it.PMC_NotifyMeetingInfoChanged(groupID) }
        }

        // Both the list and its entries may be null, per List<String?>?. onArchiveChannel and
        // onUnArchiveChannel pass lists and maps with the same doubly nullable shape.
        override fun indicate_BuddyBlockedByIB(jids: List<String?>?) {
            runWithReceiver { it.indicate_BuddyBlockedByIB(jids) }
        }

        override fun notify_ChatSessionResetUnreadCount(sessionId: String?) {
            runWithReceiver { it.notify_ChatSessionResetUnreadCount(sessionId) }
        }

        override fun notify_GroupListReady() {
            runWithReceiver { it.notify_GroupListReady() }
        }

        // isAuto exists only on archive, not on onUnArchiveChannel below. reqId and the msgIds map
        // go through untouched.
        override fun onArchiveChannel(result: Int,
            isAuto: Boolean, reqId: String?,
            channels: List<String?>?, msgIds: Map<String?, String?>?
        ) {
            runWithReceiver {
                it.onArchiveChannel(result, isAuto, reqId, channels, msgIds)
            }
        }

        override fun onConfirm_MessageSent(
            sessionId: String?,
            messageId: String?,
            result: Int
        ) {
            runWithReceiver { it.onConfirm_MessageSent(sessionId, messageId, result) }
        }

        // onConnectReturn and onGroupAction also pass messengerInst, so the receiver gets the
        // MessengerInstance that connected or ran the group action. errorCode and result are
        // integer codes that this class does not interpret.
        override fun onConnectReturn(errorCode: Int, messengerInst: MessengerInstance) {
            runWithReceiver { it.onConnectReturn(errorCode, messengerInst) }
        }

        override fun onGroupAction(result: Int, action: GroupAction?, messageId: String?, messengerInst: MessengerInstance) {
            runWithReceiver { it.onGroupAction(result, action, messageId, messengerInst) }
        }

        override fun onIndicateBuddyInfoUpdated(phoneNumber: String?) {
            runWithReceiver { it.onIndicateBuddyInfoUpdated(phoneNumber) }
        }

        override fun onIndicateBuddyListUpdated() {
            runWithReceiver { it.onIndicateBuddyListUpdated() }
        }

        override fun onIndicateInfoUpdatedWithJID(jid: String?) {
            runWithReceiver { it.onIndicateInfoUpdatedWithJID(jid) }
        }

        override fun onIndicateMessageReceived(sessionId: String?, senderJid: String?, messageId: String?): Boolean {
            runWithReceiver { it.onIndicateMessageReceived(sessionId, senderJid, messageId) }
            // The receiver is still called, but the lambda discards whatever the receiver's
            // onIndicateMessageReceived returns. This override always returns false to its caller.
            return false
        }

        override fun onNotify_ChatSessionListUpdate() {
            runWithReceiver { it.onNotify_ChatSessionListUpdate() }
        }

        override fun onNotify_ChatSessionUnreadUpdate(sessionId: String?) {
            runWithReceiver { it.onNotify_ChatSessionUnreadUpdate(sessionId) }
        }

        override fun onNotify_ChatSessionUpdate(sessionId: String?) {
            runWithReceiver { it.onNotify_ChatSessionUpdate(sessionId) }
        }

        override fun onNotify_MUCGroupInfoUpdatedImpl(groupID: String?) {
            runWithReceiver { it.onNotify_MUCGroupInfoUpdatedImpl(groupID) }
        }

        override fun onRemoveBuddy(jid: String?, result: Int) {
            runWithReceiver { it.onRemoveBuddy(jid, result) }
        }

        override fun onUnArchiveChannel(result: Int, reqId: String?, channels: List<String?>?, msgIds: Map<String?, String?>?) {
            runWithReceiver { it.onUnArchiveChannel(result, reqId, channels, msgIds) }
        }

    }

    /**
     * bind subscribes this listener to the NotificationSettingUI singleton. It relays five badge
     * and setting updates, two of which carry the affected session IDs.
     */
    private val notificationSettingCallback =
        object : NotificationSettingUI.SimpleNotificationSettingUIListener() {
            override fun OnCMCUnreadBadgeSettingUpdated() {
                runWithReceiver { it.OnCMCUnreadBadgeSettingUpdated() }
            }

            override fun OnChannelsUnreadBadgeSettingUpdated(sessions: MutableList<String>?) {
                runWithReceiver { it.OnChannelsUnreadBadgeSettingUpdated(sessions) }
            }

            override fun OnMUCSettingUpdated(sessions: MutableList<String>?) {
                runWithReceiver { it.OnMUCSettingUpdated(sessions) }
            }

            override fun OnUnreadBadgeSettingUpdated() {
                runWithReceiver { it.OnUnreadBadgeSettingUpdated() }
            }

            override fun OnUnreadOnTopSettingUpdated() {
                runWithReceiver { it.OnUnreadOnTopSettingUpdated() }
            }
        }

    /**
     * Implements ZMBuddyListListener directly, and bind attaches it to the buddy sync object of
     * the bound MessengerInstance. onBuddyInfoUpdate keeps presence changes and info changes as
     * two separate lists, and either list may be null.
     */
    private val buddyListCallback = object : ZMBuddySyncInstance.ZMBuddyListListener {
        override fun onBuddyInfoUpdate(presenceChangeJids: List<String?>?, infoChangeJids: List<String?>?) {
            runWithReceiver { it.onBuddyInfoUpdate(presenceChangeJids, infoChangeJids) }
        }

        override fun onBuddyListUpdate() {
            runWithReceiver { it.onBuddyListUpdate() }
        }
    }

    /**
     * Implements SharedSpacesUICallback directly rather than through a Simple base class, so every
     * abstract member of that interface must be overridden here. The local flag and the result
     * code are forwarded as is.
     */
    private val sharedSpaceUICallback =
        object : SharedSpaceHelperUI.SharedSpacesUICallback {
            override fun NotifySharedSpaceDataUpdated(
                infos: IMProtos.SharedSpaceDataUpatedInfo?,
                local: Boolean
            ) {
                runWithReceiver {
                    it.NotifySharedSpaceDataUpdated(infos, local)
                }
            }

            override fun NotifySharedSpacePropertyUpdate(
                result: Int,
                info: IMProtos.SharedSpacesResultInfo?
            ) {
                runWithReceiver {
                    it.NotifySharedSpacePropertyUpdate(result, info)
                }
            }
        }

    /**
     * Extends the template UI's Simple listener but relays only notifySubChannelUnreadMsg, which
     * pairs a session ID with a message ID. No other template callback is forwarded by this
     * object.
     */
    private val templateUICallback = object : ZoomMessageTemplateUI.SimpleZoomMessageTemplateUIListener() {
        override fun notifySubChannelUnreadMsg(
            sessionID: String?,
            messageID: String?
        ) {
            runWithReceiver { it.notifySubChannelUnreadMsg(sessionID, messageID) }
        }
    }

    /**
     * Declared with the interface type, so bind and unbind pass it as an
     * IIndividualChannelStatusUIListener. It is the only listener here whose results are
     * ZMsgProtos types rather than IMProtos types. Both results are non-null.
     */
    private val individualChannelListener: IndividualChannelStatusUICallback.IIndividualChannelStatusUIListener =
        object : IndividualChannelStatusUICallback.SimpleIndividualChannelStatusUIListener() {
            override fun NotifyIndividualChannelStatusDataIsReady(
                fromLocal: Boolean,
                result: ZMsgProtos.IndividualChanStatusDataSyncResult
            ) {
                runWithReceiver {
                    it.NotifyIndividualChannelStatusDataIsReady(fromLocal, result)
                }
            }

            override fun NotifyIndividualChannelStatusUpdate(result: ZMsgProtos.IndividualChanStatusUpdatedResult) {
                runWithReceiver {
                    it.NotifyIndividualChannelStatusUpdate(result)
                }
            }
        }

    /**
     * Registered on the per-instance MentionGroupMgrUI. action is non-null, while messageId may be
     * null.
     */
    private val mentionGroupUIListener: MentionGroupMgrUI.MentionGroupUICallback =
        object : MentionGroupMgrUI.MentionGroupUICallback {
            override fun onMentionGroupAction(action: MentionGroupAction, messageId: String?) {
                runWithReceiver { it.onMentionGroupAction(action, messageId) }
            }
        }

    /**
     * Attached to the ZoomPersonalFolderUI singleton rather than to the bound instance. The folder
     * list may be null and is passed on with no copy made here.
     */
    private val folderUIListener = object : ZoomPersonalFolderUI.SimpleZoomPersonalFolderUIListener() {
        override fun Notify_UpdateFolder(foldersList: MutableList<IMProtos.PersonalFolderInfo>?) {
            runWithReceiver { it.Notify_UpdateFolder(foldersList) }
        }
    }

    /**
     * Relays only join results from public room search. errCode goes through alongside roomId
     * without interpretation.
     */
    private val publicRoomSearchUIListener: ZoomPublicRoomSearchUI.IZoomPublicRoomSearchUIListener =
        object : ZoomPublicRoomSearchUI.SimpleZoomPublicRoomSearchUIListener() {
            override fun onJoinRoom(roomId: String?, errCode: Int) {
                runWithReceiver { it.onJoinRoom(roomId, errCode) }
            }
        }

    /**
     * Registers the three singleton sources first, then the six sources reached through inst.
     * Nothing here stops bind from being called twice, and how a repeated add behaves is up to
     * each source's addListener.
     */
    override fun bind(inst: MessengerInstance) {
        NotificationSettingUI.getInstance().addListener(notificationSettingCallback)
        IndividualChannelStatusUICallback.getInstance().addListener(individualChannelListener)
        ZoomPersonalFolderUI.getInstance().addListener(folderUIListener)
        // These six registrations go through inst's own managers, so they belong to the
        // MessengerInstance passed to bind.
        inst.messengerUIListenerMgr.addListener(messengerUICallback)
        inst.getBuddySyncInstance().addListener(buddyListCallback)
        inst.getSharedSpaceHelperUI().addListener(sharedSpaceUICallback)
        inst.getMessageTemplateUI().addListener(templateUICallback)
        inst.getMentionGroupMgrUI().addListener(mentionGroupUIListener)
        inst.getPublicRoomSearchUI().addListener(publicRoomSearchUIListener)
    }

    /**
     * Mirrors bind source by source with the same field references, so each removeListener
     * receives the very object that was added. Passing a different MessengerInstance than bind
     * used would make the last six removals target that instance's managers instead of the ones
     * bind used.
     */
    override fun unbind(inst: MessengerInstance) {
        // These singleton removals do not depend on inst, so the three are undone whichever
        // instance is passed.
        NotificationSettingUI.getInstance().removeListener(notificationSettingCallback)
        IndividualChannelStatusUICallback.getInstance().removeListener(individualChannelListener)
        ZoomPersonalFolderUI.getInstance().removeListener(folderUIListener)
        inst.messengerUIListenerMgr.removeListener(messengerUICallback)
        inst.getBuddySyncInstance().removeListener(buddyListCallback)
        inst.getSharedSpaceHelperUI().removeListener(sharedSpaceUICallback)
        inst.getMessageTemplateUI().removeListener(templateUICallback)
        inst.getMentionGroupMgrUI().removeListener(mentionGroupUIListener)
        inst.getPublicRoomSearchUI().removeListener(publicRoomSearchUIListener)
    }
}

/*
 * Implements IZoomMessengerUIListener with empty bodies. Because the class is not abstract, the
 * language requires it to cover every abstract method of that interface, so a subclass overrides
 * only the callbacks it needs and inherits a no-op for the rest. The two callbacks that return a
 * value, PMC_NotifyOpenTeamChat and onIndicateMessageReceived, return false here. The adapter
 * keeps no state, so a subclass starts with no fields to manage.
 */
package us.zoom.zmsg.ptapp;

import android.os.Bundle;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.IMProtos.GroupCallBackInfo;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import java.util.List;
import java.util.Map;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.PMCOpenTeamChatInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;

/** Adapter with empty callbacks; subclasses override the ones they need. */
public class SimpleZoomMessengerUIListener implements IZoomMessengerUIListener {
    /**
     * The E2E callbacks ignore their arguments. state, type and code are plain ints whose meaning
     * comes from the caller; nothing in this adapter translates or checks them.
     */
    @Override
    public void E2E_MessageStateUpdate(String sessionID, String messageID, int newState) {
    }

    @Override
    public void E2E_MyStateUpdate(int state) {
    }

    @Override
    public void E2E_SessionStateUpdate(String sessionId, String uid, int type, int code) {
    }

    @Override
    public void FT_DownloadByFileID_OnProgress(String fileID, String path, int type, int percent, int status) {
    }

    /**
     * The list of downloaded local files arrives as a PTAppProtos message. This default neither
     * reads nor keeps it, so only an override ever sees the cleanup result.
     */
    @Override
    public void FT_OnCleanDownloadedFilesResult(PTAppProtos.DownloadedLocalFileInfoList downloadedLocalFileInfoList) {
    }

    @Override
    public void FT_OnDownloadByFileIDTimeOut(String fileID, String path) {
    }

    @Override
    public void FT_OnDownloadByMsgIDTimeOut(String sessionId, String msgId, long timeStamp) {
    }

    /**
     * Reports raw byte counts, whereas FT_DownloadByFileID_OnProgress receives a ready percent. An
     * override that turns these into a percentage must guard against a total of zero. For example,
     * offset 512 of total 2048 gives 512 * 100 / 2048 = 25.
     */
    @Override
    public void FT_OnProgress(String sessionId, String threadId, long timeStamp, int type, long offset, long total) {
    }

    @Override
    public void FT_OnQueryDownloadedFileTotalSize(long totalSize) {
    }

    /**
     * errorCode is passed through as given. This adapter does not tell success from failure, so
     * any check of the code belongs in the overriding subclass.
     */
    @Override
    public void FT_OnSent(String sessionId, String msgId, long timeStamp, int errorCode) {
    }

    @Override
    public void Indicate_AddSystemMessage(String string) {
    }

    @Override
    public void Indicate_AvailableAlert(String jid, String resource) {
    }

    /**
     * Unlike Indicate_BlockedUsersRemoved, this callback also receives the MessengerInstance, so
     * an override can tell which instance raised it. The same holds for the other callbacks that
     * take a messengerInst argument.
     */
    @Override
    public void Indicate_BlockedUsersAdded(List<String> list, MessengerInstance messengerInstance) {
    }

    @Override
    public void Indicate_BlockedUsersRemoved(List<String> list) {
    }

    @Override
    public void Indicate_BlockedUsersUpdated() {
    }

    @Override
    public void Indicate_BuddyAccountStatusChange(String jid, int status) {
    }

    @Override
    public void Indicate_BuddyGroupInfoUpdated(String groupId) {
    }

    @Override
    public void Indicate_BuddyGroupMembersUpdated(String groupId, List<String> sessionIds) {
    }

    @Override
    public void Indicate_BuddyGroupsRemoved(List<String> groupIds) {
    }

    @Override
    public void Indicate_BuddyPresenceChanged(String jid) {
    }

    @Override
    public void Indicate_DownloadFileByUrlIml(String taskId, int retCode) {
    }

    /**
     * The int result arrives with reqID. Since this adapter stores nothing, a subclass that
     * matches results to its own requests has to keep the request ids itself. The same applies to
     * the other callbacks here that carry a reqId or requestId.
     */
    @Override
    public void Indicate_DownloadGIFFromGiphyResultIml(int result, String reqID, String url, String localPath, String sessionID, String giphyID) {
    }

    /**
     * Carries the outcome as a boolean together with both msgTime and serverTime. As a no-op here,
     * edit results are visible only to a subclass that overrides this method.
     */
    @Override
    public void Indicate_EditMessageResultIml(String actionOwner, String sessionId, String guid, long msgTime, long serverTime, boolean result, MessengerInstance messengerInst) {
    }

    @Override
    public void Indicate_FileActionStatus(int actionType, String fileId, String actionOwner, String fileName, String sessionId, String msgId) {
    }

    @Override
    public void Indicate_FileDownloaded(String downLoadFileUrl, String responseStr, int errorCode) {
    }

    @Override
    public void Indicate_FileMessageDeleted(String sessionID, String msgID, MessengerInstance messengerInst) {
    }

    @Override
    public void Indicate_FileShared(String sessionId, String messageId, String threadId, String fileId, String filePath, int fileType) {
    }

    @Override
    public void Indicate_FileStatusUpdated(String serialId) {
    }

    /**
     * eErrType is an int passed without interpretation; the adapter does not map it to any error
     * kind.
     */
    @Override
    public void Indicate_FileUnshared(String sessionId, String messageId, int eErrType) {
    }

    @Override
    public void Indicate_GetContactsPresence(List<String> onLines, List<String> offlines) {
    }

    /**
     * This method and Indicate_GetHotGiphyInfoResult have the same parameter list, so one override
     * body can serve both when a subclass needs the same handling.
     */
    @Override
    public void Indicate_GetGIFFromGiphyResultIml(int result, String reqID, List<String> giphyIds, String msgStr, String sessionID) {
    }

    @Override
    public void Indicate_GetHotGiphyInfoResult(int result, String reqID, List<String> giphyIds, String msgStr, String sessionID) {
    }

    @Override
    public void Indicate_MessageDeleted(String msgID, String sessionID, MessengerInstance messengerInst) {
    }

    @Override
    public void Indicate_OnlineBuddies(List<String> jidList) {
    }

    @Override
    public void Indicate_PersonalContactResponse(IMProtos.PersonalContactResponse response) {
    }

    @Override
    public void Indicate_RemovePinMessage(IMProtos.PinMessageCallBackInfo info, String messageId) {
    }

    @Override
    public void Indicate_RenameFileResponse(int errorCode, String errorMsg, String fullName, String fileId) {
    }

    /**
     * Receives both svr and threadSvr, the file ids and an extras Bundle along with the boolean
     * result. All of them are dropped unless a subclass overrides this method.
     */
    @Override
    public void Indicate_RevokeMessageResult(String actionOwner, String sessionId, String guid, String recallMsgId, long svr, long threadSvr, boolean result, List<String> fileIds, Bundle extras, MessengerInstance messengerInst) {
    }

    @Override
    public void Indicate_SetPersonalContactResult(boolean is_ok, int res_type, String jid) {
    }

    @Override
    public void Indicate_SignatureSet(String reqId, int result) {
    }

    /**
     * pinMsgs maps String keys to IMProtos.PinMessageInfo. The adapter ignores the map and does
     * not keep a reference to it.
     */
    @Override
    public void Indicate_SyncTopPinMessages(String reqID, int result, Map<String, IMProtos.PinMessageInfo> pinMsgs) {
    }

    @Override
    public void Indicate_TPV2_WillExpirePresence(List<String> subscribeKeys, int expiredReason, MessengerInstance messengerInst) {
    }

    @Override
    public void Indicate_TopPinMessage(IMProtos.PinMessageCallBackInfo info, String messageId) {
    }

    @Override
    public void Indicate_UnTopPinMessage(IMProtos.PinMessageCallBackInfo info, String messageId) {
    }

    @Override
    public void Indicate_VCardInfoReady(String jid) {
    }

    @Override
    public void Indicate_WorkLocationSet(String reqId, int result) {
    }

    /**
     * Both MCC callbacks pair a request id with a ZMsgProtos response. No pending requests are
     * tracked here, so linking a response to its request is left to the subclass.
     */
    @Override
    public void MCC_OnSyncMessage(String chatSyncReqId, ZMsgProtos.MCCSyncMessageResp resp) {
    }

    @Override
    public void MCC_OnSyncParticipant(String requestId, ZMsgProtos.MCCSyncParticipantResp resp) {
    }

    @Override
    public void NotifyCMCConvert(IMProtos.CMCConvertToChannelCallBackInfo info) {
    }

    @Override
    public void NotifyIMWebSettingUpdated(int settingType) {
    }

    @Override
    public void NotifyInfoBarriesMsg(String sessionId, String notifyText) {
    }

    /**
     * Reports errorCode, reqId and the group list in one call. Ignoring it here means a subclass
     * that does not override it never learns the sync outcome.
     */
    @Override
    public void NotifyPersonalGroupSync(int errorCode, String zoomID, List<String> groups, String reqId, String sessionId) {
    }

    @Override
    public void Notify_AssignedBuddyGroupListReady(List<String> groupIds) {
    }

    @Override
    public void Notify_BroadcastDisableFromWeb(List<String> channels) {
    }

    @Override
    public void Notify_BroadcastEnableFromWeb() {
    }

    @Override
    public void Notify_ChatSessionMarkUnreadUpdate(IMProtos.SessionMessageInfoMap infoMap) {
    }

    @Override
    public void Notify_ComposeShortcutsUpdate() {
    }

    @Override
    public void Notify_DBLoadSessionLastMessagesDone(List<String> sessionIDs) {
    }

    @Override
    public void Notify_FetchHistoryMessagesByIDExpress(String seq, String sessionID, List<String> msgIDList) {
    }

    @Override
    public void Notify_MarkSessionsAsRead(List<String> sessionId) {
    }

    @Override
    public void Notify_MarkUnreadOrReadDone(String sessionId, String messageID) {
    }

    @Override
    public void Notify_MessageShortcutsUpdate() {
    }

    @Override
    public void Notify_MessageShotcutIconDownloaded(ZMsgProtos.OneChatAppShortcutIcon zOneChatAppShortcutIcon) {
    }

    @Override
    public void Notify_PrivateStoreDataReady() {
    }

    @Override
    public void Notify_RefreshLinkUnfurlings(IMProtos.zMsgInfoForLinkUnfurling info) {
    }

    @Override
    public void Notify_RemovedSessionForOutdatedMsgCheck(String sessionId, int type) {
    }

    @Override
    public void Notify_RequestAADContactProfileDone(String reqId, boolean success, ZmBuddyMetaInfo simpleContactInfo, boolean isInAADContact) {
    }

    /**
     * The four Vip group callbacks each pair a result message with a boolean flag and a request
     * id. This adapter reads none of them.
     */
    @Override
    public void Notify_RequestVipGroupAddItemsDone(String requestId, IMProtos.VipGroup result, boolean succeed) {
    }

    @Override
    public void Notify_RequestVipGroupIdDone(String reqId, List<String> groupIds, boolean success) {
    }

    @Override
    public void Notify_RequestVipGroupRemoveItemsDone(String requestId, IMProtos.VipGroupList result, boolean succeed) {
    }

    @Override
    public void Notify_RequestVipGroupUpdateItemsDone(String requestId, IMProtos.VipGroupList result, boolean succeed) {
    }

    @Override
    public void Notify_SelfMioLicenseStatus(boolean isMioLicenseEnabled) {
    }

    @Override
    public void Notify_SessionSortInfoUpdate() {
    }

    @Override
    public void Notify_SessionUnreadMsgCountUpdate(List<String> sesionIds) {
    }

    @Override
    public void Notify_SidebarOptionUpdate(IMProtos.SidebarSettingInfoPara param) {
    }

    @Override
    public void Notify_SubscribeRequestSentV2(IMProtos.SubscribeRequestParam param) {
    }

    @Override
    public void Notify_SubscriptionIsRestrictV3(IMProtos.SubscriptionReceivedParam param, int cause) {
    }

    @Override
    public void Notify_SyncUcsBuddyGroupAccurateCountDone(IMProtos.UcsBuddyGroupAccurateCountResult result) {
    }

    @Override
    public void Notify_SyncUcsBuddyGroupMemberDone(IMProtos.UcsBuddyGroupResult result) {
    }

    @Override
    public void Notify_SyncUcsBuddyGroupMoreMemberDone(IMProtos.UcsBuddyGroupMoreMemberResult result) {
    }

    /**
     * The boolean isProxyMode is the only data passed; the no-op leaves connection handling to
     * other listeners.
     */
    @Override
    public void Notify_XMPPConnectDomainChange(boolean isProxyMode) {
    }

    @Override
    public void Notify_XMPPConnectPrimaryDomainWithTooManyTcpTimeout() {
    }

    @Override
    public void OnFetchSentInvitationListForXMS(IMProtos.SentInvitationList sendingInvitationList, String requestId, int success) {
    }

    @Override
    public void OnGetContactClientCode(String sessionId, int result, String errorMsg, List<String> clientCodes) {
    }

    /**
     * The response arrives as raw bytes, not parsed; an override that needs its content has to
     * decode it itself.
     */
    @Override
    public void OnPersonalGroupResponse(byte[] response) {
    }

    @Override
    public void OnSetContactClientCode(String reqId, int res, String errMsg) {
    }

    @Override
    public void On_AddLocalPendingEmailBuddy(String strEmail, String groupJid) {
    }

    /**
     * action is a long and flag an int next to the admin list. None is read here, so admin changes
     * pass unnoticed by default.
     */
    @Override
    public void On_AssignGroupAdmins(int reason, String groupId, String buddyJID, List<String> lstNewAdmins, long action, int flag) {
    }

    @Override
    public void On_BroadcastUpdate(int updateType, String stringId, boolean isAdmin) {
    }

    @Override
    public void On_ChannelJoinConsentRequest(int action, String sessionId, String sessionName, String orgName) {
    }

    @Override
    public void On_DestroyGroup(IMProtos.ReducedGroupCallBackInfo info) {
    }

    @Override
    public void On_FetchZccQueuesByChannelId(IMProtos.ZCCQueueLinkMemberInfo result, boolean success, String channelId) {
    }

    @Override
    public void On_MyPresenceChanged(int presence, int presenceStatus, MessengerInstance messengerInst) {
    }

    @Override
    public void On_NotifyAddedInfo(int result, String reqId, List<String> buddyJids) {
    }

    @Override
    public void On_NotifyGroupDestroy(String groupId, String groupName, long groupType) {
    }

    @Override
    public void On_NotifyGroupDestroyV2(IMProtos.GroupCallBackInfo groupCallBackInfo) {
    }

    @Override
    public void On_RemovedPendingContact(int reason, IMProtos.GroupPendingContactCallBackInfo groupInfo, String requestId) {
    }

    @Override
    public void On_SearchGroupByBuddyJids(IMProtos.SearchGroupResult result, String searchKey) {
    }

    @Override
    public void On_UpdatedPendingContactStatus(int success, IMProtos.GroupPendingContactCallBackInfo info) {
    }

    @Override
    public void PMC_NotifyMeetingEnded(ZMsgProtos.PMCMeetingEndedParam param) {
    }

    @Override
    public void PMC_NotifyMeetingInfoChanged(String groupID) {
    }

    /**
     * Returns false, which is the value every caller gets from a subclass that does not override
     * it. The parameter is the IMProtos nested type, named in full, not the imported model class
     * with the same simple name.
     */
    @Override
    public boolean PMC_NotifyOpenTeamChat(IMProtos.PMCOpenTeamChatInfo info) {
        return false;
    }

    @Override
    public void SinkXmppSessionEmailNotifyInfo(int reason, boolean isCreate, String requestId, String emailAddress, String extendInfo) {
    }

    @Override
    public void indicate_BuddyBlockedByIB(List<String> jids) {
    }

    @Override
    public void notifyStarSessionDataUpdate() {
    }

    @Override
    public void notify_ChatSessionResetUnreadCount(String sessionId) {
    }

    @Override
    public void notify_GroupListReady() {
    }

    @Override
    public void notify_PreviewGroupInfoReceivedImpl(IMProtos.PrevewGroupInfo previewGroupInfo) {
    }

    @Override
    public void notify_StarMessageDataUpdate() {
    }

    /**
     * content is a raw byte array handed over undecoded, together with reqID and the int result.
     */
    @Override
    public void notify_StarMessagesData(String reqID, int result, byte[] content) {
    }

    @Override
    public void onAddBuddyByEmail(String email, int result) {
    }

    /**
     * channels is a list and msgIds a String-to-String map. isAuto appears only here, not in
     * onUnArchiveChannel, so the two cannot share an override body.
     */
    @Override
    public void onArchiveChannel(int result, boolean isAuto, String reqId, List<String> channels, Map<String, String> msgIds) {
    }

    @Override
    public void onBeginConnect() {
    }

    /**
     * errorcode is a long here, while most other callbacks in this class use an int for their
     * codes.
     */
    @Override
    public void onConfirmFileDownloaded(String fileID, String destPath, long errorcode, int paramInt) {
    }

    @Override
    public void onConfirmPreviewPicFileDownloaded(String sessionId, String msgId, long fileTime, int fileId) {
    }

    @Override
    public void onConfirm_MessageSent(String sessionId, String messageId, int serverResult) {
    }

    /**
     * errorCode comes together with the MessengerInstance that connected; the default ignores
     * both.
     */
    @Override
    public void onConnectReturn(int errorCode, MessengerInstance messengerInst) {
    }

    @Override
    public void onGroupAction(int result, GroupAction action, String messageId, MessengerInstance messengerInst) {
    }

    @Override
    public void onIndicateBuddyInfoUpdated(String phoneNumber) {
    }

    @Override
    public void onIndicateBuddyListUpdated() {
    }

    @Override
    public void onIndicateInfoUpdatedWithJID(String jid) {
    }

    @Override
    public void onIndicateInfoUpdatedWithJIDs(List<String> jids) {
    }

    /**
     * Returns false, so a subclass that does not override it reports false for every incoming
     * message.
     */
    @Override
    public boolean onIndicateMessageReceived(String sessionId, String senderJid, String messageId) {
        return false;
    }

    @Override
    public void onIndicate_BuddyBigPictureDownloaded(String jid, int result) {
    }

    @Override
    public void onNotify_ChatSessionListUpdate() {
    }

    @Override
    public void onNotify_ChatSessionUnreadUpdate(String sessionId) {
    }

    @Override
    public void onNotify_ChatSessionUpdate(String sessionId) {
    }

    @Override
    public void onNotify_MUCGroupInfoUpdatedImpl(String groupID) {
    }

    @Override
    public void onRemoveBuddy(String jid, int result) {
    }

    @Override
    public void onRemoveEmailBuddy(String strEmail) {
    }

    @Override
    public void onSearchBuddyByKey(String key, int result) {
    }

    /**
     * str, str2, str3 and i arrive in the order the interface declares. Nothing here reads them,
     * so an override must follow that declaration to know which is which.
     */
    @Override
    public void onSearchBuddyByKeyV2(String str, String str2, String str3, int i, MessengerInstance messengerInstance) {
    }

    @Override
    public void onSearchBuddyPicDownloaded(String str) {
    }

    @Override
    public void onUnArchiveChannel(int result, String reqId, List<String> channels, Map<String, String> msgIds) {
    }

    /**
     * reqRet comes last, after param1 and param2, unlike the callbacks here that take their result
     * first.
     */
    @Override
    public void onWebSearchByphoneNumber(String phoneNumber, String param1, String param2, int reqRet) {
    }
}

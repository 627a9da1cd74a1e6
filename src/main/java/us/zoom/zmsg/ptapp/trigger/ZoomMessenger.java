/*
 * Puts plain Java calls in front of one native messenger object, which is addressed by a long
 * handle. Apart from the constructor and getNativeHandle, every public method checks the handle
 * and then forwards its arguments to a private native twin that takes the handle first. Arguments
 * and results cross the boundary in a few fixed shapes. Protobuf arguments go as toByteArray
 * bytes, and a null argument goes as null. Byte-array results are parsed back into protobuf types,
 * giving null when the array is null or parsing throws. Long results are object handles: 0 becomes
 * null, and any other value is wrapped in a new front object such as ZoomBuddy or ZoomChatSession.
 * The guard's result is 0, false or null, except for the four int methods that use -1.
 */
package us.zoom.zmsg.ptapp.trigger;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import android.os.Bundle;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import java.util.List;
import java.util.Map;
import us.zoom.zmsg.model.MccParticipant;
import us.zoom.zmsg.model.MessageBuilder;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatBotList;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData;
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;
import us.zoom.zmsg.ptapp.mgr.SharedSpaceHelper;
import us.zoom.zmsg.ptapp.mgr.ZoomChatBusinessMgr;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;
import us.zoom.zmsg.ptapp.mgr.ZoomMessengerDocumentViewMgr;
import us.zoom.zmsg.ptapp.mgr.ZoomNormalMessageMgr;

/** Java front for the native ZoomMessenger object; with a zero handle every method returns a neutral value. */
public class ZoomMessenger {
    /**
     * This handle is the only state the class holds. It is final and assigned only in the
     * constructor, so an instance built with 0 answers from its guards for its whole life, and one
     * built with a non-zero handle always reaches native code.
     */
    private final long mNativeHandle;

    /**
     * The handle is not checked. A 0 handle is accepted and produces an inert front object.
     * Construction only records which native object later calls will address; it allocates nothing
     * on the native side.
     */
    public ZoomMessenger(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * This accessor has no guard and returns 0 for an inert instance. A caller can therefore test
     * validity with one comparison before relying on any neutral return value.
     */
    public long getNativeHandle() {
        return mNativeHandle;
    }

    /**
     * A false result covers both an inert instance and a native false. A caller who needs to tell
     * these apart can check getNativeHandle first.
     */
    public boolean IsMeetChatSubChatGroup(String groupId) {
        if (mNativeHandle == 0) return false;
        return IsMeetChatSubChatGroupImpl(mNativeHandle, groupId);
    }

    /**
     * The search parameters go as protobuf bytes, and a null param is passed as null rather than
     * as an empty message. The participant list comes back exactly as the native call returns it,
     * with no parsing on the Java side.
     */
    public List<MccParticipant> MCCLocalSearchParticipant(ZMsgProtos.MCCLocalSearchParticipantParam param) {
        if (mNativeHandle == 0) return null;
        return MCCLocalSearchParticipantImpl(mNativeHandle, param == null ? null : param.toByteArray());
    }

    /**
     * The Object argument crosses unchanged, with no type check or conversion in Java. The same
     * holds for every Object-typed parameter in this class.
     */
    public String MCCSyncMessage(Object arg0) {
        if (mNativeHandle == 0) return null;
        return MCCSyncMessageImpl(mNativeHandle, arg0);
    }

    /**
     * reqParam is encoded the same way as in MCCLocalSearchParticipant, but the result is a String
     * from native rather than a list.
     */
    public String MCCSyncParticipant(ZMsgProtos.MCCSyncParticipantParam reqParam) {
        if (mNativeHandle == 0) return null;
        return MCCSyncParticipantImpl(mNativeHandle, reqParam == null ? null : reqParam.toByteArray());
    }

    /**
     * The native String is returned unchanged. A null result can come from the guard or from the
     * native call, and the wrapper does not say which.
     */
    public String addBuddyByEmail(String email) {
        if (mNativeHandle == 0) return null;
        return addBuddyByEmailImpl(mNativeHandle, email);
    }

    /**
     * This calls a different native from addBuddyByEmail: it takes the account email and reports a
     * boolean instead of a String.
     */
    public boolean addBuddyByEmailToXmpp(String accountEmail) {
        if (mNativeHandle == 0) return false;
        return addBuddyByEmailToXmppImpl(mNativeHandle, accountEmail);
    }

    /**
     * The result arrives as raw bytes and is parsed into AddBuudyToGroupResult. Null comes back in
     * three cases: an inert instance, a null array, or any exception from parseFrom, so a
     * malformed payload looks the same as no result. An empty array parses, by protobuf rules,
     * into a message with every field unset rather than into null.
     */
    public IMProtos.AddBuudyToGroupResult addBuddyToGroup(String groupId, List<String> buddiesInChat, Object selectedGroupList, List<String> emailsInChat) {
        if (mNativeHandle == 0) return null;
        byte[] data = addBuddyToGroupImpl(mNativeHandle, groupId, buddiesInChat, selectedGroupList, emailsInChat);
        if (data == null) return null;
        try { return IMProtos.AddBuudyToGroupResult.parseFrom(data); } catch (Exception e) { return null; }
    }

    /**
     * Void wrappers like this one skip the native call when the handle is 0, and the caller gets
     * no sign that nothing happened.
     */
    public void addBuddyToLocal(Object arg0) {
        if (mNativeHandle == 0) return;
        addBuddyToLocalImpl(mNativeHandle, arg0);
    }

    /**
     * The list and the Object argument are passed as the same references; no copy is made here.
     */
    public void addBuddyToPersonalBuddyGroup(List<String> arrayList, Object arg1) {
        if (mNativeHandle == 0) return;
        addBuddyToPersonalBuddyGroupImpl(mNativeHandle, arrayList, arg1);
    }

    /**
     * Sub-admins are passed through the Object argument. deleteGroupSubAdmins takes the same
     * parameter shape, a String group id plus an Object.
     */
    public void addGroupSubAdmins(String groupId, Object arg1) {
        if (mNativeHandle == 0) return;
        addGroupSubAdminsImpl(mNativeHandle, groupId, arg1);
    }

    /**
     * The session is taken as a String here, while removeSessionForOutdatedMsgCheck takes it as an
     * Object. Both pass their int on unchanged.
     */
    public void addSessionForOutdatedMsgCheck(String arg0, int arg1) {
        if (mNativeHandle == 0) return;
        addSessionForOutdatedMsgCheckImpl(mNativeHandle, arg0, arg1);
    }

    public boolean amIPureFreeAccount() {
        if (mNativeHandle == 0) return false;
        return amIPureFreeAccountImpl(mNativeHandle);
    }

    /**
     * assignGroupAdmins and assignGroupAdminsV2 take the same parameter types but call different
     * natives. The wrapper never chooses between them; each caller must pick one.
     */
    public void assignGroupAdmins(String mSessionId, List<String> buddies) {
        if (mNativeHandle == 0) return;
        assignGroupAdminsImpl(mNativeHandle, mSessionId, buddies);
    }

    public void assignGroupAdminsV2(String groupId, List<String> arg1) {
        if (mNativeHandle == 0) return;
        assignGroupAdminsV2Impl(mNativeHandle, groupId, arg1);
    }

    /**
     * Blocks a whole list of buddies in one native call, while blockUserIsBlocked checks a single
     * buddy id per call.
     */
    public void blockUserBlockUsers(List<String> buddies) {
        if (mNativeHandle == 0) return;
        blockUserBlockUsersImpl(mNativeHandle, buddies);
    }

    public boolean blockUserIsBlocked(String buddyId) {
        if (mNativeHandle == 0) return false;
        return blockUserIsBlockedImpl(mNativeHandle, buddyId);
    }

    /**
     * data is sent as protobuf bytes and arg1 is passed untouched. The boolean comes straight from
     * native, and false also covers an inert instance.
     */
    public boolean cacheFileIntegrationShareInfo(IMProtos.FileIntegrationSessionData data, Object arg1) {
        if (mNativeHandle == 0) return false;
        return cacheFileIntegrationShareInfoImpl(mNativeHandle, data == null ? null : data.toByteArray(), arg1);
    }

    public boolean canRemoveBuddy(Object arg0) {
        if (mNativeHandle == 0) return false;
        return canRemoveBuddyImpl(mNativeHandle, arg0);
    }

    /**
     * The AppContext is encoded the same way as in setAppContextMapForOnlineDocumentViewer. This
     * native call returns a boolean, whereas that one returns nothing.
     */
    public boolean checkAndSyncFileInfoForDocView(ZMsgProtos.AppContext mAppContext) {
        if (mNativeHandle == 0) return false;
        return checkAndSyncFileInfoForDocViewImpl(mNativeHandle, mAppContext == null ? null : mAppContext.toByteArray());
    }

    public boolean checkChannelNameExists(String title) {
        if (mNativeHandle == 0) return false;
        return checkChannelNameExistsImpl(mNativeHandle, title);
    }

    /**
     * content and policyId are passed unchanged, and the reply is parsed into
     * DlpPolicyCheckResult. A null array or a parse exception gives null.
     */
    public IMProtos.DlpPolicyCheckResult checkDlpPolicy(String content, String policyId) {
        if (mNativeHandle == 0) return null;
        byte[] data = checkDlpPolicyImpl(mNativeHandle, content, policyId);
        if (data == null) return null;
        try { return IMProtos.DlpPolicyCheckResult.parseFrom(data); } catch (Exception e) { return null; }
    }

    /**
     * Java picks this four-argument overload over the five-argument one by argument count alone.
     * Each overload maps to a native overload of the same shape.
     */
    public String checkGiphyAutoDownload(android.content.Context context, String sessionId, String id, boolean arg3) {
        if (mNativeHandle == 0) return null;
        return checkGiphyAutoDownloadImpl(mNativeHandle, context, sessionId, id, arg3);
    }

    /**
     * This overload adds isBigPic to the four-argument form. The other parameters match it in
     * order and type.
     */
    public String checkGiphyAutoDownload(android.content.Context arg0, String sessionId, String fileId, boolean arg3, boolean isBigPic) {
        if (mNativeHandle == 0) return null;
        return checkGiphyAutoDownloadImpl(mNativeHandle, arg0, sessionId, fileId, arg3, isBigPic);
    }

    /**
     * The list comes straight from native. An inert instance returns null rather than an empty
     * list, so callers must null-check before iterating.
     */
    public List<String> checkIfNeedUpdateHotGiphyInfo() {
        if (mNativeHandle == 0) return null;
        return checkIfNeedUpdateHotGiphyInfoImpl(mNativeHandle);
    }

    public void clearAllMessagesOfSessionInMeeting(Object arg0) {
        if (mNativeHandle == 0) return;
        clearAllMessagesOfSessionInMeetingImpl(mNativeHandle, arg0);
    }

    public void commitDlpEvent(Object arg0) {
        if (mNativeHandle == 0) return;
        commitDlpEventImpl(mNativeHandle, arg0);
    }

    /**
     * createEmailForSession and deleteEmailForSession each take only a session id and return a
     * native String. getEmailAddessForSession and getEmailSettingInfoForSession query by the same
     * id.
     */
    public String createEmailForSession(String sessionId) {
        if (mNativeHandle == 0) return null;
        return createEmailForSessionImpl(mNativeHandle, sessionId);
    }

    public void deleteAllPreviewGroups() {
        if (mNativeHandle == 0) return;
        deleteAllPreviewGroupsImpl(mNativeHandle);
    }

    public String deleteEmailForSession(String sessionId) {
        if (mNativeHandle == 0) return null;
        return deleteEmailForSessionImpl(mNativeHandle, sessionId);
    }

    /**
     * deleteGroup returns a boolean, while destroyGroup, also keyed by a group id, returns
     * nothing; they call different natives.
     */
    public boolean deleteGroup(String groupID) {
        if (mNativeHandle == 0) return false;
        return deleteGroupImpl(mNativeHandle, groupID);
    }

    public void deleteGroupSubAdmins(String groupId, Object arg1) {
        if (mNativeHandle == 0) return;
        deleteGroupSubAdminsImpl(mNativeHandle, groupId, arg1);
    }

    /**
     * Returns nothing. The same personal groups are renamed with modifyPersonalBuddyGroupName and
     * emptied of members with removeBuddyFromPersonalBuddyGroup, both near the end of the class.
     */
    public void deletePersonalBuddyGroup(String groupId) {
        if (mNativeHandle == 0) return;
        deletePersonalBuddyGroupImpl(mNativeHandle, groupId);
    }

    public boolean deletePersonalContact(Object arg0) {
        if (mNativeHandle == 0) return false;
        return deletePersonalContactImpl(mNativeHandle, arg0);
    }

    /** Removes the buddy with this jid from the user's contacts; true when the request went out. */
    public boolean removeBuddy(String jid) {
        if (mNativeHandle == 0) return false;
        return removeBuddyImpl(mNativeHandle, jid);
    }

    /**
     * This overload takes one String id. The other overload needs a boolean as its second
     * argument, so a call with a single String always lands here.
     */
    public boolean deleteSession(String groupID) {
        if (mNativeHandle == 0) return false;
        return deleteSessionImpl(mNativeHandle, groupID);
    }

    /**
     * Chosen only when a boolean second argument is given. Its first parameter accepts any object,
     * including a String.
     */
    public boolean deleteSession(Object blockBuddy, boolean arg1) {
        if (mNativeHandle == 0) return false;
        return deleteSessionImpl(mNativeHandle, blockBuddy, arg1);
    }

    public void destroyGroup(String groupId) {
        if (mNativeHandle == 0) return;
        destroyGroupImpl(mNativeHandle, groupId);
    }

    public String download3rdStorageFileByUrl(Object arg0) {
        if (mNativeHandle == 0) return null;
        return download3rdStorageFileByUrlImpl(mNativeHandle, arg0);
    }

    /**
     * Arguments are forwarded in order. Unlike downloadFileByUrlForAppCard, this method carries an
     * extra boolean, isZoomWebHost.
     */
    public String downloadFileByUrl(String url, String tempPath, boolean arg2, boolean isZoomWebHost) {
        if (mNativeHandle == 0) return null;
        return downloadFileByUrlImpl(mNativeHandle, url, tempPath, arg2, isZoomWebHost);
    }

    public String downloadFileByUrlForAppCard(String url, String filePath, boolean arg2) {
        if (mNativeHandle == 0) return null;
        return downloadFileByUrlForAppCardImpl(mNativeHandle, url, filePath, arg2);
    }

    /**
     * The three e2e methods each forward to their own native. e2eGetMyOption returns 0 when the
     * instance is inert, which callers cannot tell apart from a native 0.
     */
    public boolean e2eGetCanEditMessage() {
        if (mNativeHandle == 0) return false;
        return e2eGetCanEditMessageImpl(mNativeHandle);
    }

    public int e2eGetMyOption() {
        if (mNativeHandle == 0) return 0;
        return e2eGetMyOptionImpl(mNativeHandle);
    }

    public void e2eTryDecodeMessage(String sessionId, String arg1) {
        if (mNativeHandle == 0) return;
        e2eTryDecodeMessageImpl(mNativeHandle, sessionId, arg1);
    }

    public boolean enableCreatePersonalContacts() {
        if (mNativeHandle == 0) return false;
        return enableCreatePersonalContactsImpl(mNativeHandle);
    }

    /**
     * Returns nothing. The ids and the url are passed in the order sessionId, threadId, msgId,
     * url.
     */
    public void fetchLinkInfoByString(String sessionId, String threadId, String msgId, String url) {
        if (mNativeHandle == 0) return;
        fetchLinkInfoByStringImpl(mNativeHandle, sessionId, threadId, msgId, url);
    }

    public void fetchLinkUnfurlingsByMsg(String itemSessionId, String messageId) {
        if (mNativeHandle == 0) return;
        fetchLinkUnfurlingsByMsgImpl(mNativeHandle, itemSessionId, messageId);
    }

    /**
     * Adds an int and a link id to the group id. fetchPreviewGroupInfo below takes the group id
     * alone and calls a separate native.
     */
    public String fetchPreviewGroupInfoWithGroupInvitation(String groupId, int arg1, String linkId) {
        if (mNativeHandle == 0) return null;
        return fetchPreviewGroupInfoWithGroupInvitationImpl(mNativeHandle, groupId, arg1, linkId);
    }

    public String fetchPreviewGroupInfo(String groupId) {
        if (mNativeHandle == 0) return null;
        return fetchPreviewGroupInfoImpl(mNativeHandle, groupId);
    }

    public String fetchSentInvitationListForXMS(String sessionId) {
        if (mNativeHandle == 0) return null;
        return fetchSentInvitationListForXMSImpl(mNativeHandle, sessionId);
    }

    public String fetchUserProfileByJid(Object arg0) {
        if (mNativeHandle == 0) return null;
        return fetchUserProfileByJidImpl(mNativeHandle, arg0);
    }

    public String fetchZccQueuesByChannelId(String groupJid) {
        if (mNativeHandle == 0) return null;
        return fetchZccQueuesByChannelIdImpl(mNativeHandle, groupJid);
    }

    /**
     * A handle of 0 becomes null, and any other value becomes a new ZoomChatSession. Two calls for
     * the same id therefore return distinct Java objects even when the handle is the same.
     */
    public ZoomChatSession findSessionById(String channelId) {
        if (mNativeHandle == 0) return null;
        long h = findSessionByIdImpl(mNativeHandle, channelId);
        return h == 0 ? null : new ZoomChatSession(h);
    }

    /**
     * The MessageBuilder is passed to native as a Java object and is not serialised. The resolved
     * message ids go as a List.
     */
    public String forwardMessages(String sessionId, List<String> resolvedMessageList, MessageBuilder messageBuilder) {
        if (mNativeHandle == 0) return null;
        return forwardMessagesImpl(mNativeHandle, sessionId, resolvedMessageList, messageBuilder);
    }

    public void forwardPayloadToAICPlus(String payload) {
        if (mNativeHandle == 0) return;
        forwardPayloadToAICPlusImpl(mNativeHandle, payload);
    }

    /**
     * fuzzyGetBuddyWithNumber and getBuddyWithNumber both parse NumberMatchedBuddyItemList but
     * reach different native functions. Each returns null for a null array or a parse exception.
     */
    public PTAppProtos.NumberMatchedBuddyItemList fuzzyGetBuddyWithNumber(String filter, boolean arg1) {
        if (mNativeHandle == 0) return null;
        byte[] data = fuzzyGetBuddyWithNumberImpl(mNativeHandle, filter, arg1);
        if (data == null) return null;
        try { return PTAppProtos.NumberMatchedBuddyItemList.parseFrom(data); } catch (Exception e) { return null; }
    }

    /**
     * aicPlusType is forwarded unchanged. The returned bytes are parsed into AICConfSettingList,
     * or give null when missing or malformed.
     */
    public ZMsgProtos.AICConfSettingList getAIConfSettings(int aicPlusType) {
        if (mNativeHandle == 0) return null;
        byte[] data = getAIConfSettingsImpl(mNativeHandle, aicPlusType);
        if (data == null) return null;
        try { return ZMsgProtos.AICConfSettingList.parseFrom(data); } catch (Exception e) { return null; }
    }

    /**
     * A handle of 0 becomes null, and any other value a new ZoomBuddyGroup. getBuddyGroupByJid,
     * getBuddyGroupByXMPPId, getBuddyGroupAt and getBuddyGroupByType wrap their results the same
     * way.
     */
    public ZoomBuddyGroup getAssignedGroupByID(String arg0) {
        if (mNativeHandle == 0) return null;
        long h = getAssignedGroupByIDImpl(mNativeHandle, arg0);
        return h == 0 ? null : new ZoomBuddyGroup(h);
    }

    /**
     * The three strings are passed in the order sessionId, threadId, filter, and the reply is
     * parsed into AtMentionSortedListInfo.
     */
    public IMProtos.AtMentionSortedListInfo getAtMentionSortedListInMeeting(String sessionId, String threadId, String filter) {
        if (mNativeHandle == 0) return null;
        byte[] data = getAtMentionSortedListInMeetingImpl(mNativeHandle, sessionId, threadId, filter);
        if (data == null) return null;
        try { return IMProtos.AtMentionSortedListInfo.parseFrom(data); } catch (Exception e) { return null; }
    }

    /**
     * Void: the jid list and the boolean are forwarded, and no data comes back through this call.
     */
    public void getBuddiesPresence(List<String> buddiesToPresence, boolean arg1) {
        if (mNativeHandle == 0) return;
        getBuddiesPresenceImpl(mNativeHandle, buddiesToPresence, arg1);
    }

    /**
     * Pairs with getBuddyCount for iteration. An inert instance reports a count of 0, so a loop
     * from 0 to count-1 makes no calls. A 0 handle at any index becomes null, so such loops need
     * to skip nulls.
     */
    public ZoomBuddy getBuddyAt(int i) {
        if (mNativeHandle == 0) return null;
        long h = getBuddyAtImpl(mNativeHandle, i);
        return h == 0 ? null : new ZoomBuddy(h);
    }

    /**
     * Returns a String straight from native and takes the jid as an Object. getBuddyWithJID is the
     * method that returns a wrapped ZoomBuddy.
     */
    public String getBuddyByJid(Object arg0) {
        if (mNativeHandle == 0) return null;
        return getBuddyByJidImpl(mNativeHandle, arg0);
    }

    public int getBuddyCount() {
        if (mNativeHandle == 0) return 0;
        return getBuddyCountImpl(mNativeHandle);
    }

    /**
     * ZMBuddySyncInstance.getBuddiesInBuddyGroup turns the null from a 0 handle into an empty set,
     * and getGroupByJid passes the result straight to MMZoomBuddyGroup.initWithZoomBuddyGroup.
     */
    public ZoomBuddyGroup getBuddyGroupByJid(String groupJid) {
        if (mNativeHandle == 0) return null;
        long h = getBuddyGroupByJidImpl(mNativeHandle, groupJid);
        return h == 0 ? null : new ZoomBuddyGroup(h);
    }

    public ZoomBuddyGroup getBuddyGroupByXMPPId(Object arg0) {
        if (mNativeHandle == 0) return null;
        long h = getBuddyGroupByXMPPIdImpl(mNativeHandle, arg0);
        return h == 0 ? null : new ZoomBuddyGroup(h);
    }

    /**
     * Each call wraps the returned handle in a new ZoomBuddySearchData.
     */
    public ZoomBuddySearchData getBuddySearchData() {
        if (mNativeHandle == 0) return null;
        long h = getBuddySearchDataImpl(mNativeHandle);
        return h == 0 ? null : new ZoomBuddySearchData(h);
    }

    /**
     * ZMBuddySyncInstance.getBuddyByJid passes a jid in this parameter when its cache misses, then
     * converts the wrapped ZoomBuddy into meta info.
     */
    public ZoomBuddy getBuddyWithJID(String sessionId) {
        if (mNativeHandle == 0) return null;
        long h = getBuddyWithJIDImpl(mNativeHandle, sessionId);
        return h == 0 ? null : new ZoomBuddy(h);
    }

    /**
     * enableItemCache is forwarded unchanged. The result is null for a null array or a parse
     * exception.
     */
    public PTAppProtos.NumberMatchedBuddyItemList getBuddyWithNumber(String searchNumber, boolean enableItemCache) {
        if (mNativeHandle == 0) return null;
        byte[] data = getBuddyWithNumberImpl(mNativeHandle, searchNumber, enableItemCache);
        if (data == null) return null;
        try { return PTAppProtos.NumberMatchedBuddyItemList.parseFrom(data); } catch (Exception e) { return null; }
    }

    /**
     * getBuddyWithPhoneNumber and getBuddyWithSipPhone reach separate natives but wrap their
     * results the same way, with a 0 handle becoming null.
     */
    public ZoomBuddy getBuddyWithPhoneNumber(String phoneNumber) {
        if (mNativeHandle == 0) return null;
        long h = getBuddyWithPhoneNumberImpl(mNativeHandle, phoneNumber);
        return h == 0 ? null : new ZoomBuddy(h);
    }

    public ZoomBuddy getBuddyWithSipPhone(String sipPhone) {
        if (mNativeHandle == 0) return null;
        long h = getBuddyWithSipPhoneImpl(mNativeHandle, sipPhone);
        return h == 0 ? null : new ZoomBuddy(h);
    }

    /**
     * Int limits like this one return 0 for an inert instance. The wrapper gives no other sign, so
     * a 0 here cannot be read as a real limit without checking the handle.
     */
    public int getChannelInstantMeetingLimitMembers() {
        if (mNativeHandle == 0) return 0;
        return getChannelInstantMeetingLimitMembersImpl(mNativeHandle);
    }

    public int getChannelMemberLimit() {
        if (mNativeHandle == 0) return 0;
        return getChannelMemberLimitImpl(mNativeHandle);
    }

    /**
     * Parses a SentInvitationList for one session. fetchSentInvitationListForXMS takes the same
     * session id but returns a String instead.
     */
    public IMProtos.SentInvitationList getChannelPendingList(String sessionId) {
        if (mNativeHandle == 0) return null;
        byte[] data = getChannelPendingListImpl(mNativeHandle, sessionId);
        if (data == null) return null;
        try { return IMProtos.SentInvitationList.parseFrom(data); } catch (Exception e) { return null; }
    }

    /**
     * The message and thread shortcut getters call their own natives and parse different protobuf
     * types. Both return null on missing or malformed data.
     */
    public ZMsgProtos.ChatAppsMessageShortcuts getChatAppMessageShortcuts() {
        if (mNativeHandle == 0) return null;
        byte[] data = getChatAppMessageShortcutsImpl(mNativeHandle);
        if (data == null) return null;
        try { return ZMsgProtos.ChatAppsMessageShortcuts.parseFrom(data); } catch (Exception e) { return null; }
    }

    public ZMsgProtos.ChatAppsThreadShortcuts getChatAppThreadShortcuts() {
        if (mNativeHandle == 0) return null;
        byte[] data = getChatAppThreadShortcutsImpl(mNativeHandle);
        if (data == null) return null;
        try { return ZMsgProtos.ChatAppsThreadShortcuts.parseFrom(data); } catch (Exception e) { return null; }
    }

    /**
     * Wraps a non-zero handle in a new ZoomChatBotList.
     */
    public ZoomChatBotList getChatBotList() {
        if (mNativeHandle == 0) return null;
        long h = getChatBotListImpl(mNativeHandle);
        return h == 0 ? null : new ZoomChatBotList(h);
    }

    /**
     * Unlike the handle-based getters, this native returns the Java object itself, so there is no
     * wrapping and no 0 check. getChatQuickReplyPassenger and getSharedSpaceHelper work the same
     * way.
     */
    public ChatDeepLinkHandler getChatDeepLinkHandler() {
        if (mNativeHandle == 0) return null;
        return getChatDeepLinkHandlerImpl(mNativeHandle);
    }

    public ChatQuickReplyPassenger getChatQuickReplyPassenger() {
        if (mNativeHandle == 0) return null;
        return getChatQuickReplyPassengerImpl(mNativeHandle);
    }

    public String getContactRequestsSessionID() {
        if (mNativeHandle == 0) return null;
        return getContactRequestsSessionIDImpl(mNativeHandle);
    }

    public String getCorrectFileLinkForFileIntegrationShare(Object shareInfo) {
        if (mNativeHandle == 0) return null;
        return getCorrectFileLinkForFileIntegrationShareImpl(mNativeHandle, shareInfo);
    }

    /**
     * Each call builds a new DeepLinkV2Manager around the returned handle.
     */
    public DeepLinkV2Manager getDeepLinkManager() {
        if (mNativeHandle == 0) return null;
        long h = getDeepLinkManagerImpl(mNativeHandle);
        return h == 0 ? null : new DeepLinkV2Manager(h);
    }

    /**
     * Returned as a long, with 0 for an inert instance. getEditMsgLimitTime follows the same
     * pattern through its own native.
     */
    public long getDeleteMsgLimitTime() {
        if (mNativeHandle == 0) return 0;
        return getDeleteMsgLimitTimeImpl(mNativeHandle);
    }

    public String getDlpAccountPolicyRuleId() {
        if (mNativeHandle == 0) return null;
        return getDlpAccountPolicyRuleIdImpl(mNativeHandle);
    }

    /**
     * Each call builds a new DraftMessageMgr around the returned handle.
     */
    public DraftMessageMgr getDraftMessageMgr() {
        if (mNativeHandle == 0) return null;
        long h = getDraftMessageMgrImpl(mNativeHandle);
        return h == 0 ? null : new DraftMessageMgr(h);
    }

    public long getEditMsgLimitTime() {
        if (mNativeHandle == 0) return 0;
        return getEditMsgLimitTimeImpl(mNativeHandle);
    }

    public String getEmailAddessForSession(String sessionId) {
        if (mNativeHandle == 0) return null;
        return getEmailAddessForSessionImpl(mNativeHandle, sessionId);
    }

    public int getEmailSettingInfoForSession(String sessionId) {
        if (mNativeHandle == 0) return 0;
        return getEmailSettingInfoForSessionImpl(mNativeHandle, sessionId);
    }

    public int getEnableAddZappAccountType_Option() {
        if (mNativeHandle == 0) return 0;
        return getEnableAddZappAccountType_OptionImpl(mNativeHandle);
    }

    public boolean getEnableMultiChannelAdminsOption() {
        if (mNativeHandle == 0) return false;
        return getEnableMultiChannelAdminsOptionImpl(mNativeHandle);
    }

    public int getFileAndTextMsgOption() {
        if (mNativeHandle == 0) return 0;
        return getFileAndTextMsgOptionImpl(mNativeHandle);
    }

    public int getFilterMinLengthForWebSearch() {
        if (mNativeHandle == 0) return 0;
        return getFilterMinLengthForWebSearchImpl(mNativeHandle);
    }

    public long getFontStyleVersion() {
        if (mNativeHandle == 0) return 0;
        return getFontStyleVersionImpl(mNativeHandle);
    }

    /**
     * snsType stays a long when passed on. The result is a path String, or null.
     */
    public String getGenConfParticipantAvatarPathByUrl(String avatarUrl, long snsType) {
        if (mNativeHandle == 0) return null;
        return getGenConfParticipantAvatarPathByUrlImpl(mNativeHandle, avatarUrl, snsType);
    }

    /**
     * Parses a GiphyMsgInfo for a file id. getGiphyInfoByStr below takes a String, a session id
     * and an int instead, and returns nothing.
     */
    public IMProtos.GiphyMsgInfo getGiphyInfo(String fileId) {
        if (mNativeHandle == 0) return null;
        byte[] data = getGiphyInfoImpl(mNativeHandle, fileId);
        if (data == null) return null;
        try { return IMProtos.GiphyMsgInfo.parseFrom(data); } catch (Exception e) { return null; }
    }

    public void getGiphyInfoByStr(String arg0, String sessionId, int arg2) {
        if (mNativeHandle == 0) return;
        getGiphyInfoByStrImpl(mNativeHandle, arg0, sessionId, arg2);
    }

    public int getGiphyOption() {
        if (mNativeHandle == 0) return 0;
        return getGiphyOptionImpl(mNativeHandle);
    }

    /**
     * Indexes the group list counted by getGroupCount. Buddy groups have a separate index space
     * through getBuddyGroupAt and getBuddyGroupCount, so the two counts must not be mixed.
     */
    public ZoomGroup getGroupAt(int index) {
        if (mNativeHandle == 0) return null;
        long h = getGroupAtImpl(mNativeHandle, index);
        return h == 0 ? null : new ZoomGroup(h);
    }

    /**
     * ZMBuddySyncInstance.getAllBuddyGroup reads getBuddyGroupCount once, calls this for indices 0
     * to count-1, and drops null results.
     */
    public ZoomBuddyGroup getBuddyGroupAt(int index) {
        if (mNativeHandle == 0) return null;
        long h = getBuddyGroupAtImpl(mNativeHandle, index);
        return h == 0 ? null : new ZoomBuddyGroup(h);
    }

    public int getBuddyGroupCount() {
        if (mNativeHandle == 0) return 0;
        return getBuddyGroupCountImpl(mNativeHandle);
    }

    public ZoomGroup getGroupById(String sessionId) {
        if (mNativeHandle == 0) return null;
        long h = getGroupByIdImpl(mNativeHandle, sessionId);
        return h == 0 ? null : new ZoomGroup(h);
    }

    public int getGroupCount() {
        if (mNativeHandle == 0) return 0;
        return getGroupCountImpl(mNativeHandle);
    }

    /**
     * getGroupInviteLimit and getGroupLimitCount return int limits. The boolean on
     * getGroupLimitCount is forwarded unchanged.
     */
    public int getGroupInviteLimit() {
        if (mNativeHandle == 0) return 0;
        return getGroupInviteLimitImpl(mNativeHandle);
    }

    public int getGroupLimitCount(boolean arg0) {
        if (mNativeHandle == 0) return 0;
        return getGroupLimitCountImpl(mNativeHandle, arg0);
    }

    public void getHotGiphyInfo(String sessionKey, int arg1) {
        if (mNativeHandle == 0) return;
        getHotGiphyInfoImpl(mNativeHandle, sessionKey, arg1);
    }

    /**
     * Parses FileIntegrations. cacheFileIntegrationShareInfo and getOpenUrlForFileIntegrationShare
     * send FileIntegrationSessionData the other way, as bytes.
     */
    public IMProtos.FileIntegrations getListForFileIntegrationShare() {
        if (mNativeHandle == 0) return null;
        byte[] data = getListForFileIntegrationShareImpl(mNativeHandle);
        if (data == null) return null;
        try { return IMProtos.FileIntegrations.parseFrom(data); } catch (Exception e) { return null; }
    }

    public String getManageAppInChannelMoreDetailLink() {
        if (mNativeHandle == 0) return null;
        return getManageAppInChannelMoreDetailLinkImpl(mNativeHandle);
    }

    /**
     * A size in bytes, returned as a long. getMaxRawFileSizeInByte4Ext reads a separate value
     * through its own native.
     */
    public long getMaxRawFileSizeInByte() {
        if (mNativeHandle == 0) return 0;
        return getMaxRawFileSizeInByteImpl(mNativeHandle);
    }

    /**
     * Both sub-chat id methods take one String and return a String, each through its own native.
     */
    public String getMeetChatSubChatGroupIdFromJid(String sessionId) {
        if (mNativeHandle == 0) return null;
        return getMeetChatSubChatGroupIdFromJidImpl(mNativeHandle, sessionId);
    }

    public String getMeetChatSubChatJidFromGroupId(String subGroupId) {
        if (mNativeHandle == 0) return null;
        return getMeetChatSubChatJidFromGroupIdImpl(mNativeHandle, subGroupId);
    }

    public MentionGroupMgr getMentionGroupMgr() {
        if (mNativeHandle == 0) return null;
        long h = getMentionGroupMgrImpl(mNativeHandle);
        return h == 0 ? null : new MentionGroupMgr(h);
    }

    /**
     * getMyPresence and getMyPresenceStatus read separate native values. Both are ints and return
     * 0 for an inert instance.
     */
    public int getMyPresence() {
        if (mNativeHandle == 0) return 0;
        return getMyPresenceImpl(mNativeHandle);
    }

    public int getMyPresenceStatus() {
        if (mNativeHandle == 0) return 0;
        return getMyPresenceStatusImpl(mNativeHandle);
    }

    /**
     * ZMBuddySyncInstance.getMySelfJid calls this after its own null check for a missing
     * messenger.
     */
    public String getMySelfJid() {
        if (mNativeHandle == 0) return null;
        return getMySelfJidImpl(mNativeHandle);
    }

    /**
     * Returns a ZmBuddyMetaInfo object built by native code, not a handle. getMyself returns a
     * wrapped ZoomBuddy handle instead.
     */
    public ZmBuddyMetaInfo getMySelfMetaInfo() {
        if (mNativeHandle == 0) return null;
        return getMySelfMetaInfoImpl(mNativeHandle);
    }

    public ZoomBuddy getMyself() {
        if (mNativeHandle == 0) return null;
        long h = getMyselfImpl(mNativeHandle);
        return h == 0 ? null : new ZoomBuddy(h);
    }

    /**
     * No normalisation is done here. ZMBuddySyncInstance.getBuddyByEmail lower-cases with
     * Locale.US and trims before calling, so other callers that want the same matching have to do
     * that themselves.
     */
    public String getNormalBuddyJIDForEmail(String normalizedEmail) {
        if (mNativeHandle == 0) return null;
        return getNormalBuddyJIDForEmailImpl(mNativeHandle, normalizedEmail);
    }

    public String getOpenUrlForFileIntegrationShare(IMProtos.FileIntegrationSessionData data) {
        if (mNativeHandle == 0) return null;
        return getOpenUrlForFileIntegrationShareImpl(mNativeHandle, data == null ? null : data.toByteArray());
    }

    public ZoomPublicRoomSearchData getPublicRoomSearchData() {
        if (mNativeHandle == 0) return null;
        long h = getPublicRoomSearchDataImpl(mNativeHandle);
        return h == 0 ? null : new ZoomPublicRoomSearchData(h);
    }

    public boolean getReadReceiptUserSetting() {
        if (mNativeHandle == 0) return false;
        return getReadReceiptUserSettingImpl(mNativeHandle);
    }

    public String getSeesionID() {
        if (mNativeHandle == 0) return null;
        return getSeesionIDImpl(mNativeHandle);
    }

    /**
     * Parses MeetingBuddyInfo for a message xmpp id within a session, returning null on missing or
     * malformed bytes.
     */
    public ZMsgProtos.MeetingBuddyInfo getSenderMeetBuddyInfo(String messageXmppId, String sessionId) {
        if (mNativeHandle == 0) return null;
        byte[] data = getSenderMeetBuddyInfoImpl(mNativeHandle, messageXmppId, sessionId);
        if (data == null) return null;
        try { return ZMsgProtos.MeetingBuddyInfo.parseFrom(data); } catch (Exception e) { return null; }
    }

    /**
     * Reaches a different native function from findSessionById. Both wrap a non-zero handle in a
     * new ZoomChatSession.
     */
    public ZoomChatSession getSessionById(String sessionId) {
        if (mNativeHandle == 0) return null;
        long h = getSessionByIdImpl(mNativeHandle, sessionId);
        return h == 0 ? null : new ZoomChatSession(h);
    }

    public String getSessionDataFolder(String sessionId) {
        if (mNativeHandle == 0) return null;
        return getSessionDataFolderImpl(mNativeHandle, sessionId);
    }

    public SharedSpaceHelper getSharedSpaceHelper() {
        if (mNativeHandle == 0) return null;
        return getSharedSpaceHelperImpl(mNativeHandle);
    }

    /**
     * Each call builds a new ThreadDataProvider around the returned handle.
     */
    public ThreadDataProvider getThreadDataProvider() {
        if (mNativeHandle == 0) return null;
        long h = getThreadDataProviderImpl(mNativeHandle);
        return h == 0 ? null : new ThreadDataProvider(h);
    }

    public int getTotalUnreadMessageCount() {
        if (mNativeHandle == 0) return 0;
        return getTotalUnreadMessageCountImpl(mNativeHandle);
    }

    /**
     * TranslationManager checks its own handle for zero again, returning empty arrays, false or
     * null just as this class does.
     */
    public TranslationManager getTranslationManager() {
        if (mNativeHandle == 0) return null;
        long h = getTranslationManagerImpl(mNativeHandle);
        return h == 0 ? null : new TranslationManager(h);
    }

    public int getUnreadRequestCount() {
        if (mNativeHandle == 0) return 0;
        return getUnreadRequestCountImpl(mNativeHandle);
    }

    public List<String> getVipGroups() {
        if (mNativeHandle == 0) return null;
        return getVipGroupsImpl(mNativeHandle);
    }

    /**
     * Parses AccountAdminWhoInviteExternalToGroupSettingInfoResult and returns null when the bytes
     * are missing or malformed.
     */
    public IMProtos.AccountAdminWhoInviteExternalToGroupSettingInfoResult getWebSettingAccountAdminInviteExternalUsersSettingInfo() {
        if (mNativeHandle == 0) return null;
        byte[] data = getWebSettingAccountAdminInviteExternalUsersSettingInfoImpl(mNativeHandle);
        if (data == null) return null;
        try { return IMProtos.AccountAdminWhoInviteExternalToGroupSettingInfoResult.parseFrom(data); } catch (Exception e) { return null; }
    }

    /**
     * getWorkLocation returns an int. setWorkLocation near the end takes an int type and returns a
     * String from native.
     */
    public int getWorkLocation() {
        if (mNativeHandle == 0) return 0;
        return getWorkLocationImpl(mNativeHandle);
    }

    public String getXmppDomain() {
        if (mNativeHandle == 0) return null;
        return getXmppDomainImpl(mNativeHandle);
    }

    public ZoomChatBusinessMgr getZoomChatBusinessMgr() {
        if (mNativeHandle == 0) return null;
        long h = getZoomChatBusinessMgrImpl(mNativeHandle);
        return h == 0 ? null : new ZoomChatBusinessMgr(h);
    }

    public String getZoomMeetPMCChannelID() {
        if (mNativeHandle == 0) return null;
        return getZoomMeetPMCChannelIDImpl(mNativeHandle);
    }

    public String getZoomMeetUserId(String arg0) {
        if (mNativeHandle == 0) return null;
        return getZoomMeetUserIdImpl(mNativeHandle, arg0);
    }

    public String getZoomMeetUserJid(String arg0) {
        if (mNativeHandle == 0) return null;
        return getZoomMeetUserJidImpl(mNativeHandle, arg0);
    }

    /**
     * The manager getters from here down wrap non-zero handles in new objects and return null for
     * 0.
     */
    public ZoomMessengerExternalBuddyGroup getZoomMessengerExternalBuddyGroup() {
        if (mNativeHandle == 0) return null;
        long h = getZoomMessengerExternalBuddyGroupImpl(mNativeHandle);
        return h == 0 ? null : new ZoomMessengerExternalBuddyGroup(h);
    }

    public ZoomMessengerDocumentViewMgr getZoomMessengerDocumentViewMgr() {
        if (mNativeHandle == 0) return null;
        long h = getZoomMessengerDocumentViewMgrImpl(mNativeHandle);
        return h == 0 ? null : new ZoomMessengerDocumentViewMgr(h);
    }

    public ZoomNormalMessageMgr getZoomNormalMessageMgr() {
        if (mNativeHandle == 0) return null;
        long h = getZoomNormalMessageMgrImpl(mNativeHandle);
        return h == 0 ? null : new ZoomNormalMessageMgr(h);
    }

    public ZoomPersonalFolderMgr getZoomPersonalFolderMgr() {
        if (mNativeHandle == 0) return null;
        long h = getZoomPersonalFolderMgrImpl(mNativeHandle);
        return h == 0 ? null : new ZoomPersonalFolderMgr(h);
    }

    /**
     * This is the only wrapper that passes this along with the handle, so ZoomPresenceHandler gets
     * a reference back to the messenger that created it.
     */
    public ZoomPresenceHandler getZoomPresenceHandler() {
        if (mNativeHandle == 0) return null;
        long h = getZoomPresenceHandlerImpl(mNativeHandle);
        return h == 0 ? null : new ZoomPresenceHandler(h, this);
    }

    public String giphyInfo2JsonString(Object arg0) {
        if (mNativeHandle == 0) return null;
        return giphyInfo2JsonStringImpl(mNativeHandle, arg0);
    }

    public int groupFileStorageType(String sessionId) {
        if (mNativeHandle == 0) return 0;
        return groupFileStorageTypeImpl(mNativeHandle, sessionId);
    }

    public int imChatGetOption() {
        if (mNativeHandle == 0) return 0;
        return imChatGetOptionImpl(mNativeHandle);
    }

    /**
     * The void overload has seven parameters and the String-returning one below has ten, so the
     * argument count decides which native runs.
     */
    public void insertSystemMessage(String session, Object arg1, String text, Object arg3, boolean arg4, int arg5, Object arg6) {
        if (mNativeHandle == 0) return;
        insertSystemMessageImpl(mNativeHandle, session, arg1, text, arg3, arg4, arg5, arg6);
    }

    /**
     * Returns a String from native. Both timestamps, localTimeSp and serverTimeSp, are passed as
     * longs.
     */
    public String insertSystemMessage(String groupId, String actionOwnerId, String groupAction, long localTimeSp, boolean needNotification, int arg5, String msgId, long serverTimeSp, int arg8, boolean arg9) {
        if (mNativeHandle == 0) return null;
        return insertSystemMessageImpl(mNativeHandle, groupId, actionOwnerId, groupAction, localTimeSp, needNotification, arg5, msgId, serverTimeSp, arg8, arg9);
    }

    /**
     * Has the same parameter shape as the void insertSystemMessage but calls a separate native and
     * returns a String.
     */
    public String insertSystemMessageUniformly(String sessionId, String arg1, String str, Object arg3, boolean arg4, int arg5, Object arg6) {
        if (mNativeHandle == 0) return null;
        return insertSystemMessageUniformlyImpl(mNativeHandle, sessionId, arg1, str, arg3, arg4, arg5, arg6);
    }

    public boolean isAADContact(String sid) {
        if (mNativeHandle == 0) return false;
        return isAADContactImpl(mNativeHandle, sid);
    }

    public boolean isAccountChannelInstantMeetingOnlyOwnerAdmin() {
        if (mNativeHandle == 0) return false;
        return isAccountChannelInstantMeetingOnlyOwnerAdminImpl(mNativeHandle);
    }

    public boolean isAccountDisableChannelInstantMeeting() {
        if (mNativeHandle == 0) return false;
        return isAccountDisableChannelInstantMeetingImpl(mNativeHandle);
    }

    public boolean isAddContactDisable() {
        if (mNativeHandle == 0) return false;
        return isAddContactDisableImpl(mNativeHandle);
    }

    public boolean isAllowAddExternalContactToPublicRoom() {
        if (mNativeHandle == 0) return false;
        return isAllowAddExternalContactToPublicRoomImpl(mNativeHandle);
    }

    public boolean isAllowAddPendingContactToRoom() {
        if (mNativeHandle == 0) return false;
        return isAllowAddPendingContactToRoomImpl(mNativeHandle);
    }

    public boolean isAnyBuddyGroupLarge() {
        if (mNativeHandle == 0) return false;
        return isAnyBuddyGroupLargeImpl(mNativeHandle);
    }

    public boolean isBlockWorkFlowInChannel() {
        if (mNativeHandle == 0) return false;
        return isBlockWorkFlowInChannelImpl(mNativeHandle);
    }

    /**
     * Takes a String contact id plus an Object second argument that is passed untouched.
     */
    public boolean isBuddyWithJIDInGroup(String contactId, Object arg1) {
        if (mNativeHandle == 0) return false;
        return isBuddyWithJIDInGroupImpl(mNativeHandle, contactId, arg1);
    }

    public boolean isCSEEnabled() {
        if (mNativeHandle == 0) return false;
        return isCSEEnabledImpl(mNativeHandle);
    }

    public boolean isCanChat(String jid) {
        if (mNativeHandle == 0) return false;
        return isCanChatImpl(mNativeHandle, jid);
    }

    public boolean isChatAppsShortcutsEnabled() {
        if (mNativeHandle == 0) return false;
        return isChatAppsShortcutsEnabledImpl(mNativeHandle);
    }

    /**
     * Returns false for an inert instance, so an unset messenger reads as a bad connection.
     */
    public boolean isConnectionGood() {
        if (mNativeHandle == 0) return false;
        return isConnectionGoodImpl(mNativeHandle);
    }

    /**
     * isDeepLink checks one String, while isEnableDeepLink below takes no argument. They call
     * separate natives.
     */
    public boolean isDeepLink(String arg0) {
        if (mNativeHandle == 0) return false;
        return isDeepLinkImpl(mNativeHandle, arg0);
    }

    public boolean isDefaultSendMixedMessageEnabled() {
        if (mNativeHandle == 0) return false;
        return isDefaultSendMixedMessageEnabledImpl(mNativeHandle);
    }

    public boolean isDisableHyperlinks() {
        if (mNativeHandle == 0) return false;
        return isDisableHyperlinksImpl(mNativeHandle);
    }

    public boolean isDisableInternalPresence() {
        if (mNativeHandle == 0) return false;
        return isDisableInternalPresenceImpl(mNativeHandle);
    }

    public boolean isDraftsMessagesTabEnabled() {
        if (mNativeHandle == 0) return false;
        return isDraftsMessagesTabEnabledImpl(mNativeHandle);
    }

    /**
     * A per-session check that returns false for an inert instance.
     */
    public boolean isE2EChat(String sessionId) {
        if (mNativeHandle == 0) return false;
        return isE2EChatImpl(mNativeHandle, sessionId);
    }

    public boolean isEnable32KMessageSizeLimitation() {
        if (mNativeHandle == 0) return false;
        return isEnable32KMessageSizeLimitationImpl(mNativeHandle);
    }

    public boolean isEnableDedicatedSentMessage() {
        if (mNativeHandle == 0) return false;
        return isEnableDedicatedSentMessageImpl(mNativeHandle);
    }

    public boolean isEnableBusyPresenceState() {
        if (mNativeHandle == 0) return false;
        return isEnableBusyPresenceStateImpl(mNativeHandle);
    }

    public boolean isEnableCMCPostMeetingTooltipNewLogic() {
        if (mNativeHandle == 0) return false;
        return isEnableCMCPostMeetingTooltipNewLogicImpl(mNativeHandle);
    }

    public boolean isEnableChannelAddZappInOp() {
        if (mNativeHandle == 0) return false;
        return isEnableChannelAddZappInOpImpl(mNativeHandle);
    }

    public boolean isEnableComposeBoxManualExpand() {
        if (mNativeHandle == 0) return false;
        return isEnableComposeBoxManualExpandImpl(mNativeHandle);
    }

    public boolean isEnableContactRequestViaQrCode() {
        if (mNativeHandle == 0) return false;
        return isEnableContactRequestViaQrCodeImpl(mNativeHandle);
    }

    public boolean isEnableDeepLink() {
        if (mNativeHandle == 0) return false;
        return isEnableDeepLinkImpl(mNativeHandle);
    }

    public boolean isEnableDeepLinkPhase3() {
        if (mNativeHandle == 0) return false;
        return isEnableDeepLinkPhase3Impl(mNativeHandle);
    }

    public boolean isEnableDeleteMsg() {
        if (mNativeHandle == 0) return false;
        return isEnableDeleteMsgImpl(mNativeHandle);
    }

    public boolean isEnableEditMsg() {
        if (mNativeHandle == 0) return false;
        return isEnableEditMsgImpl(mNativeHandle);
    }

    /**
     * The reminder calls that follow are keyed per message by sessionId plus serverTime.
     */
    public boolean isReminderEnabled() {
        if (mNativeHandle == 0) return false;
        return isReminderEnabledImpl(mNativeHandle);
    }

    /**
     * The reminder limit getters each return 0 for an inert instance.
     */
    public int reminderGetNoteMaxLength() {
        if (mNativeHandle == 0) return 0;
        return reminderGetNoteMaxLengthImpl(mNativeHandle);
    }

    public int reminderGetMinInterval() {
        if (mNativeHandle == 0) return 0;
        return reminderGetMinIntervalImpl(mNativeHandle);
    }

    public int reminderGetMaxSeconds() {
        if (mNativeHandle == 0) return 0;
        return reminderGetMaxSecondsImpl(mNativeHandle);
    }

    /**
     * Unlike most parsers here, this one also returns null for an empty array, so a message
     * without reminder data does not come back as an all-default ReminderInfo.
     */
    public IMProtos.ReminderInfo reminderGetInfo(String sessionId, long serverTime) {
        if (mNativeHandle == 0) return null;
        byte[] data = reminderGetInfoImpl(mNativeHandle, sessionId, serverTime);
        if (data == null || data.length == 0) return null;
        try { return IMProtos.ReminderInfo.parseFrom(data); } catch (Exception e) { return null; }
    }

    /** The user's reminders of one filter (0 all, 1 upcoming, 2 past); null when the engine gives none. */
    public IMProtos.ReminderInfoList reminderGetList(int filterType) {
        if (mNativeHandle == 0) return null;
        byte[] data = reminderGetListImpl(mNativeHandle, filterType);
        // An empty array is treated like null, as in reminderGetInfo.
        if (data == null || data.length == 0) return null;
        try { return IMProtos.ReminderInfoList.parseFrom(data); } catch (Exception e) { return null; }
    }

    /** 0 when the reminder was set. */
    public int reminderSet(String sessionId, long serverTime, int timeout, String note) {
        // The guard returns -1, not 0, so an inert instance never reports a reminder as set.
        if (mNativeHandle == 0) return -1;
        return reminderSetImpl(mNativeHandle, sessionId, serverTime, timeout, note);
    }

    /** 0 when the reminder was removed. */
    /** Turns on the "alert when available" notification for the contact; true when the engine took it. */
    public boolean addAvailableAlertBuddy(String jid) {
        // false covers both the guard and a native false.
        if (mNativeHandle == 0) return false;
        return addAvailableAlertBuddyImpl(mNativeHandle, jid);
    }

    /** Turns the contact's "alert when available" notification off; true when the engine took it. */
    public boolean removeAvailableAlertBuddy(String jid) {
        if (mNativeHandle == 0) return false;
        return removeAvailableAlertBuddyImpl(mNativeHandle, jid);
    }

    /**
     * The guard returns -1, the same value as reminderSet's guard.
     */
    public int reminderRemove(String sessionId, long serverTime) {
        if (mNativeHandle == 0) return -1;
        return reminderRemoveImpl(mNativeHandle, sessionId, serverTime);
    }

    /** How many reminders the user may hold at once. */
    public int reminderGetMaxCount() {
        // Returns 0 for an inert instance.
        if (mNativeHandle == 0) return 0;
        return reminderGetMaxCountImpl(mNativeHandle);
    }

    /** The timeout (seconds) the message's reminder was set with; -1 when it has none. */
    public int reminderGetTimeout(String sessionId, long serverTime) {
        // The guard's -1 equals the no-reminder value in the comment above, so an inert instance
        // reports every message as having no reminder.
        if (mNativeHandle == 0) return -1;
        return reminderGetTimeoutImpl(mNativeHandle, sessionId, serverTime);
    }

    public boolean isAnnouncement(String sessionId) {
        if (mNativeHandle == 0) return false;
        return isAnnouncementImpl(mNativeHandle, sessionId);
    }

    public long getMaxRawFileSizeInByte4Ext() {
        if (mNativeHandle == 0) return 0;
        return getMaxRawFileSizeInByte4ExtImpl(mNativeHandle);
    }

    /**
     * jid, type and the code list are forwarded unchanged. getContactClientCode below returns
     * nothing, so codes are not delivered through return values here.
     */
    public boolean setContactClientCode(String jid, int type, List<String> clientCodes) {
        if (mNativeHandle == 0) return false;
        return setContactClientCodeImpl(mNativeHandle, jid, type, clientCodes);
    }

    public void getContactClientCode(String jid, int type) {
        if (mNativeHandle == 0) return;
        getContactClientCodeImpl(mNativeHandle, jid, type);
    }

    /**
     * pageSize is forwarded unchanged. The list is null when the instance is inert.
     */
    public List<String> localSearchPersonalContacts(String keyword, int pageSize) {
        if (mNativeHandle == 0) return null;
        return localSearchPersonalContactsImpl(mNativeHandle, keyword, pageSize);
    }

    public ZoomBuddyGroup getBuddyGroupByType(int type) {
        if (mNativeHandle == 0) return null;
        long h = getBuddyGroupByTypeImpl(mNativeHandle, type);
        return h == 0 ? null : new ZoomBuddyGroup(h);
    }

    /**
     * sidebarType and useSnapshot are forwarded unchanged, and the id list comes straight from
     * native.
     */
    public List<String> getSessionIdsBySidebarType(int sidebarType, boolean useSnapshot) {
        if (mNativeHandle == 0) return null;
        return getSessionIdsBySidebarTypeImpl(mNativeHandle, sidebarType, useSnapshot);
    }

    public List<String> getBroadcast() {
        if (mNativeHandle == 0) return null;
        return getBroadcastImpl(mNativeHandle);
    }

    /**
     * The map of String keys to lists of Long values is passed as is. starMessageGetAll returns a
     * map of the same shape from native.
     */
    public String starMessageSyncMessages(Map<String, List<Long>> messages) {
        if (mNativeHandle == 0) return null;
        return starMessageSyncMessagesImpl(mNativeHandle, messages);
    }

    /**
     * Returns null for an inert instance rather than an empty map.
     */
    public Map<String, List<Long>> starMessageGetAll() {
        if (mNativeHandle == 0) return null;
        return starMessageGetAllImpl(mNativeHandle);
    }

    public List<String> getAllStarredMessages(String sessionId) {
        if (mNativeHandle == 0) return null;
        return getAllStarredMessagesImpl(mNativeHandle, sessionId);
    }

    /**
     * The request is sent as protobuf bytes, and a null request passes null.
     * addToExistingPersonalContact handles PersonalContactBuddy the same way.
     */
    public boolean createPersonalContact(IMProtos.PersonalContactRequest request) {
        if (mNativeHandle == 0) return false;
        return createPersonalContactImpl(mNativeHandle, request == null ? null : request.toByteArray());
    }

    public boolean addToExistingPersonalContact(IMProtos.PersonalContactBuddy buddy) {
        if (mNativeHandle == 0) return false;
        return addToExistingPersonalContactImpl(mNativeHandle, buddy == null ? null : buddy.toByteArray());
    }

    public boolean isEnableExternalApprove() {
        if (mNativeHandle == 0) return false;
        return isEnableExternalApproveImpl(mNativeHandle);
    }

    public boolean isEnableExternalUserTrustOtherOrg() {
        if (mNativeHandle == 0) return false;
        return isEnableExternalUserTrustOtherOrgImpl(mNativeHandle);
    }

    public boolean isEnableForwardSessionListFlag() {
        if (mNativeHandle == 0) return false;
        return isEnableForwardSessionListFlagImpl(mNativeHandle);
    }

    public boolean isEnableGiphyInFileAndTextMsg() {
        if (mNativeHandle == 0) return false;
        return isEnableGiphyInFileAndTextMsgImpl(mNativeHandle);
    }

    public boolean isEnableInviteChannelToNewChannel() {
        if (mNativeHandle == 0) return false;
        return isEnableInviteChannelToNewChannelImpl(mNativeHandle);
    }

    public boolean isEnableMentionGroupEnhancement() {
        if (mNativeHandle == 0) return false;
        return isEnableMentionGroupEnhancementImpl(mNativeHandle);
    }

    public boolean isEnableMentionGroups() {
        if (mNativeHandle == 0) return false;
        return isEnableMentionGroupsImpl(mNativeHandle);
    }

    public boolean isEnableMyNoteNotificationSetting() {
        if (mNativeHandle == 0) return false;
        return isEnableMyNoteNotificationSettingImpl(mNativeHandle);
    }

    public boolean isEnableMyNotes() {
        if (mNativeHandle == 0) return false;
        return isEnableMyNotesImpl(mNativeHandle);
    }

    public boolean isEnableOOOPresenceState() {
        if (mNativeHandle == 0) return false;
        return isEnableOOOPresenceStateImpl(mNativeHandle);
    }

    public boolean isEnableParseMsgHighlightInfo() {
        if (mNativeHandle == 0) return false;
        return isEnableParseMsgHighlightInfoImpl(mNativeHandle);
    }

    public boolean isEnableSearchAppOnMobile() {
        if (mNativeHandle == 0) return false;
        return isEnableSearchAppOnMobileImpl(mNativeHandle);
    }

    public boolean isEnableShareInviteLink() {
        if (mNativeHandle == 0) return false;
        return isEnableShareInviteLinkImpl(mNativeHandle);
    }

    public boolean isEnableInviteOptions() {
        if (mNativeHandle == 0) return false;
        return isEnableInviteOptionsImpl(mNativeHandle);
    }

    public boolean isShowAddExternalUserLayout() {
        if (mNativeHandle == 0) return false;
        return isShowAddExternalUserLayoutImpl(mNativeHandle);
    }

    public boolean isEnableShowVoiceMailUnderPhoneCallMsg() {
        if (mNativeHandle == 0) return false;
        return isEnableShowVoiceMailUnderPhoneCallMsgImpl(mNativeHandle);
    }

    /**
     * The no-argument and boolean overloads call separate natives, but both parse
     * SidebarItemInfoList.
     */
    public IMProtos.SidebarItemInfoList getSidebarOption() {
        if (mNativeHandle == 0) return null;
        byte[] data = getSidebarOptionImpl(mNativeHandle);
        if (data == null) return null;
        try { return IMProtos.SidebarItemInfoList.parseFrom(data); } catch (Exception e) { return null; }
    }

    public IMProtos.SidebarItemInfoList getSidebarOption(boolean arg0) {
        if (mNativeHandle == 0) return null;
        byte[] data = getSidebarOptionImpl(mNativeHandle, arg0);
        if (data == null) return null;
        try { return IMProtos.SidebarItemInfoList.parseFrom(data); } catch (Exception e) { return null; }
    }

    /**
     * Sends the same protobuf type that the getters parse. Protobuf messages are immutable, so
     * changing a fetched list takes toBuilder, the edit, build, and then this call.
     */
    public boolean setSidebarOption(IMProtos.SidebarItemInfoList option) {
        if (mNativeHandle == 0) return false;
        return setSidebarOptionImpl(mNativeHandle, option == null ? null : option.toByteArray());
    }

    public boolean isEnableSidebarNewTabStyle() {
        if (mNativeHandle == 0) return false;
        return isEnableSidebarNewTabStyleImpl(mNativeHandle);
    }

    public boolean isEnableWorkFlowInChannel() {
        if (mNativeHandle == 0) return false;
        return isEnableWorkFlowInChannelImpl(mNativeHandle);
    }

    public boolean isExternalLableDisabled() {
        if (mNativeHandle == 0) return false;
        return isExternalLableDisabledImpl(mNativeHandle);
    }

    public boolean isForwardMessageEnabled() {
        if (mNativeHandle == 0) return false;
        return isForwardMessageEnabledImpl(mNativeHandle);
    }

    /** How long the session's messages are kept before they are removed, in seconds; 0 when they are kept. */
    public long getTimedChatDuration(String sessionId) {
        // The guard's 0 matches the kept value in the comment above, so an inert instance reports
        // all messages as kept.
        if (mNativeHandle == 0) return 0;
        return getTimedChatDurationImpl(mNativeHandle, sessionId);
    }

    public boolean isHyperlinkPreviewEnabledInE2E() {
        if (mNativeHandle == 0) return false;
        return isHyperlinkPreviewEnabledInE2EImpl(mNativeHandle);
    }

    public boolean isLargeGroup(String sessionId) {
        if (mNativeHandle == 0) return false;
        return isLargeGroupImpl(mNativeHandle, sessionId);
    }

    public boolean isMioLicenseEnabled() {
        if (mNativeHandle == 0) return false;
        return isMioLicenseEnabledImpl(mNativeHandle);
    }

    public boolean isMyContact(String arg0) {
        if (mNativeHandle == 0) return false;
        return isMyContactImpl(mNativeHandle, arg0);
    }

    /**
     * isMyFriend and isMyContact each take one String and call their own natives.
     */
    public boolean isMyFriend(String jid) {
        if (mNativeHandle == 0) return false;
        return isMyFriendImpl(mNativeHandle, jid);
    }

    public boolean isMyself(String arg0) {
        if (mNativeHandle == 0) return false;
        return isMyselfImpl(mNativeHandle, arg0);
    }

    public boolean isNeedFetchSentInvitationList(String sessionId) {
        if (mNativeHandle == 0) return false;
        return isNeedFetchSentInvitationListImpl(mNativeHandle, sessionId);
    }

    public boolean isPMCGroup(String groupId) {
        if (mNativeHandle == 0) return false;
        return isPMCGroupImpl(mNativeHandle, groupId);
    }

    public boolean isPinMessageEnabled() {
        if (mNativeHandle == 0) return false;
        return isPinMessageEnabledImpl(mNativeHandle);
    }

    public boolean isPmcUserRelevantTeamChat(Object arg0) {
        if (mNativeHandle == 0) return false;
        return isPmcUserRelevantTeamChatImpl(mNativeHandle, arg0);
    }

    public boolean isRealSameOrg(String iter) {
        if (mNativeHandle == 0) return false;
        return isRealSameOrgImpl(mNativeHandle, iter);
    }

    public boolean isScheduledMessageEnabled() {
        if (mNativeHandle == 0) return false;
        return isScheduledMessageEnabledImpl(mNativeHandle);
    }

    public boolean isMoreSendOptionsEnabled() {
        if (mNativeHandle == 0) return false;
        return isMoreSendOptionsEnabledImpl(mNativeHandle);
    }

    public boolean isDraftSyncEnabled() {
        if (mNativeHandle == 0) return false;
        return isDraftSyncEnabledImpl(mNativeHandle);
    }

    public boolean isCustomEmojiMgrEnabled() {
        if (mNativeHandle == 0) return false;
        return isCustomEmojiMgrEnabledImpl(mNativeHandle);
    }

    public boolean isSelectedChatEmojiEnabled() {
        if (mNativeHandle == 0) return false;
        return isSelectedChatEmojiEnabledImpl(mNativeHandle);
    }

    public boolean isSendEmailsToSessionEnabled() {
        if (mNativeHandle == 0) return false;
        return isSendEmailsToSessionEnabledImpl(mNativeHandle);
    }

    public boolean isSettingsEnabled(int arg0) {
        if (mNativeHandle == 0) return false;
        return isSettingsEnabledImpl(mNativeHandle, arg0);
    }

    public boolean isShowPresenceToExternalContacts() {
        if (mNativeHandle == 0) return false;
        return isShowPresenceToExternalContactsImpl(mNativeHandle);
    }

    /**
     * Keyed by sessionId plus serverTime, the same pair used by the reminder calls.
     */
    public boolean isStarMessage(String sessionId, long serverTime) {
        if (mNativeHandle == 0) return false;
        return isStarMessageImpl(mNativeHandle, sessionId, serverTime);
    }

    /**
     * Session stars are read with isStarSession and starSessionGetAll and set with
     * starSessionSetStar or starSessionSetStarV2.
     */
    public boolean isStarSession(String sessionId) {
        if (mNativeHandle == 0) return false;
        return isStarSessionImpl(mNativeHandle, sessionId);
    }

    public boolean isStreamConflict() {
        if (mNativeHandle == 0) return false;
        return isStreamConflictImpl(mNativeHandle);
    }

    public boolean isUnstarredAnnouncement() {
        if (mNativeHandle == 0) return false;
        return isUnstarredAnnouncementImpl(mNativeHandle);
    }

    public boolean isVideoSaveEnabled() {
        if (mNativeHandle == 0) return false;
        return isVideoSaveEnabledImpl(mNativeHandle);
    }

    public boolean isWhiteboardURL(String url) {
        if (mNativeHandle == 0) return false;
        return isWhiteboardURLImpl(mNativeHandle, url);
    }

    /**
     * isOpen is typed Object and passed as is.
     */
    public boolean lastOpenedSessionSet(String sessionID, Object isOpen) {
        if (mNativeHandle == 0) return false;
        return lastOpenedSessionSetImpl(mNativeHandle, sessionID, isOpen);
    }

    public List<String> localSearchBuddies(String searchKey, Object arg1) {
        if (mNativeHandle == 0) return null;
        return localSearchBuddiesImpl(mNativeHandle, searchKey, arg1);
    }

    public String localSearchContact(Object arg0) {
        if (mNativeHandle == 0) return null;
        return localSearchContactImpl(mNativeHandle, arg0);
    }

    /**
     * maxCount is forwarded unchanged. localSearchBuddies above takes no count and calls a
     * separate native.
     */
    public List<String> localStrictSearchBuddiesAdvance(String filter, Object arg1, int maxCount) {
        if (mNativeHandle == 0) return null;
        return localStrictSearchBuddiesAdvanceImpl(mNativeHandle, filter, arg1, maxCount);
    }

    public void loginCSEKeyConnector() {
        if (mNativeHandle == 0) return;
        loginCSEKeyConnectorImpl(mNativeHandle);
    }

    /**
     * This six-parameter overload takes the selected groups as an Object. The seven-parameter one
     * takes a List of group ids plus a classification id. Both parse MakeGroupResult.
     */
    public PTAppProtos.MakeGroupResult makeGroup(List<String> buddiesInChat, String arg1, long groupOption, Object arg3, Object selectedGroupList, List<String> emailsInChat) {
        if (mNativeHandle == 0) return null;
        byte[] data = makeGroupImpl(mNativeHandle, buddiesInChat, arg1, groupOption, arg3, selectedGroupList, emailsInChat);
        if (data == null) return null;
        try { return PTAppProtos.MakeGroupResult.parseFrom(data); } catch (Exception e) { return null; }
    }

    public PTAppProtos.MakeGroupResult makeGroup(List<String> buddiesInChat, String createChannelName, long groupOption, Object arg3, List<String> groupIds, List<String> emailsInChat, String classificationId) {
        if (mNativeHandle == 0) return null;
        byte[] data = makeGroupImpl(mNativeHandle, buddiesInChat, createChannelName, groupOption, arg3, groupIds, emailsInChat, classificationId);
        if (data == null) return null;
        try { return PTAppProtos.MakeGroupResult.parseFrom(data); } catch (Exception e) { return null; }
    }

    public void meetingCardPostChannel(Object arg0) {
        if (mNativeHandle == 0) return;
        meetingCardPostChannelImpl(mNativeHandle, arg0);
    }

    /**
     * property is sent as protobuf bytes, and a null property passes null.
     */
    public boolean modifyGroupPropertyV2(String groupId, IMProtos.zGroupProperty property) {
        if (mNativeHandle == 0) return false;
        return modifyGroupPropertyV2Impl(mNativeHandle, groupId, property == null ? null : property.toByteArray());
    }

    public String moveBuddyFromPersonalBuddyGroup(List<String> buddyJids, Object arg1, Object arg2) {
        if (mNativeHandle == 0) return null;
        return moveBuddyFromPersonalBuddyGroupImpl(mNativeHandle, buddyJids, arg1, arg2);
    }

    public int msgCopyGetOption() {
        if (mNativeHandle == 0) return 0;
        return msgCopyGetOptionImpl(mNativeHandle);
    }

    public void notifyOpenChatSession(String sessionId) {
        if (mNativeHandle == 0) return;
        notifyOpenChatSessionImpl(mNativeHandle, sessionId);
    }

    public int personalContactsGetOption() {
        if (mNativeHandle == 0) return 0;
        return personalContactsGetOptionImpl(mNativeHandle);
    }

    public int personalGroupGetOption() {
        if (mNativeHandle == 0) return 0;
        return personalGroupGetOptionImpl(mNativeHandle);
    }

    public boolean pmcSyncMeetChatDeepLinkReq(String threadId) {
        if (mNativeHandle == 0) return false;
        return pmcSyncMeetChatDeepLinkReqImpl(mNativeHandle, threadId);
    }

    /**
     * groupId and the jid list are forwarded, and a String comes back from native.
     */
    public String queryIfUsersInChannelRequest(String groupId, List<String> buddyJids) {
        if (mNativeHandle == 0) return null;
        return queryIfUsersInChannelRequestImpl(mNativeHandle, groupId, buddyJids);
    }

    /**
     * One-jid refresh. The overload with a boolean maps to its own native.
     */
    public void refreshBuddyVCard(String arg0) {
        if (mNativeHandle == 0) return;
        refreshBuddyVCardImpl(mNativeHandle, arg0);
    }

    public void refreshBuddyVCard(String arg0, boolean arg1) {
        if (mNativeHandle == 0) return;
        refreshBuddyVCardImpl(mNativeHandle, arg0, arg1);
    }

    /**
     * The List overload returns a boolean, and the Object overload returns nothing. A call such as
     * refreshBuddyVCards(list, true) resolves to the Object overload, because a List is an Object
     * and only that one takes a boolean.
     */
    public boolean refreshBuddyVCards(List<String> buddyJids) {
        if (mNativeHandle == 0) return false;
        return refreshBuddyVCardsImpl(mNativeHandle, buddyJids);
    }

    public void refreshBuddyVCards(Object arg0, boolean arg1) {
        if (mNativeHandle == 0) return;
        refreshBuddyVCardsImpl(mNativeHandle, arg0, arg1);
    }

    public void refreshThreadDataInMeeting(Object arg0) {
        if (mNativeHandle == 0) return;
        refreshThreadDataInMeetingImpl(mNativeHandle, arg0);
    }

    public void removeSessionForOutdatedMsgCheck(Object arg0, int arg1) {
        if (mNativeHandle == 0) return;
        removeSessionForOutdatedMsgCheckImpl(mNativeHandle, arg0, arg1);
    }

    public String requestAADContactProfile(String arg0, String number) {
        if (mNativeHandle == 0) return null;
        return requestAADContactProfileImpl(mNativeHandle, arg0, number);
    }

    /**
     * features is a List of boxed Integers, passed as is.
     */
    public String requestUCSGroupId(List<Integer> features) {
        if (mNativeHandle == 0) return null;
        return requestUCSGroupIdImpl(mNativeHandle, features);
    }

    /**
     * The add call takes a VipGroup protobuf and sends its bytes. The remove call below takes an
     * Object and passes it unchanged, so the two do not share an argument form.
     */
    public void requestVipGroupAddItems(IMProtos.VipGroup arg0) {
        if (mNativeHandle == 0) return;
        requestVipGroupAddItemsImpl(mNativeHandle, arg0 == null ? null : arg0.toByteArray());
    }

    public void requestVipGroupRemoveItems(Object arg0) {
        if (mNativeHandle == 0) return;
        requestVipGroupRemoveItemsImpl(mNativeHandle, arg0);
    }

    /**
     * Four overloads share this name. A call with two Strings picks this (Object, String) form,
     * because String is an Object. Adding a third String picks the (String, String, String) form;
     * adding a third boolean picks the (String, String, boolean) form.
     */
    public String searchBuddyByKeyV2(Object arg0, String arg1) {
        if (mNativeHandle == 0) return null;
        return searchBuddyByKeyV2Impl(mNativeHandle, arg0, arg1);
    }

    public String searchBuddyByKeyV2(String arg0, String arg1, boolean arg2) {
        if (mNativeHandle == 0) return null;
        return searchBuddyByKeyV2Impl(mNativeHandle, arg0, arg1, arg2);
    }

    /**
     * The four-argument form takes keyword, pageToken, a String and a boolean.
     */
    public String searchBuddyByKeyV2(String keyword, String pageToken, String arg2, boolean arg3) {
        if (mNativeHandle == 0) return null;
        return searchBuddyByKeyV2Impl(mNativeHandle, keyword, pageToken, arg2, arg3);
    }

    public String searchBuddyByKeyV2(String keyword, String types, String clientTag) {
        if (mNativeHandle == 0) return null;
        return searchBuddyByKeyV2Impl(mNativeHandle, keyword, types, clientTag);
    }

    /**
     * Both ints and the id list are forwarded unchanged.
     */
    public String searchGroupByBuddyJids(int arg0, List<String> lstSelectIds, int arg2) {
        if (mNativeHandle == 0) return null;
        return searchGroupByBuddyJidsImpl(mNativeHandle, arg0, lstSelectIds, arg2);
    }

    /**
     * Parses PinMessageInfoList and returns only its repeated entries. A message with no entries
     * gives an empty list, while a null array or a parse exception gives null.
     */
    public List<IMProtos.PinMessageInfo> getCachedPinMessageHistory(String sessionId) {
        if (mNativeHandle == 0) return null;
        byte[] data = getCachedPinMessageHistoryImpl(mNativeHandle, sessionId);
        if (data == null) return null;
        try { return IMProtos.PinMessageInfoList.parseFrom(data).getPinMessageInfoList(); } catch (Exception e) { return null; }
    }

    /**
     * Unwraps the repeated field like getCachedPinMessageHistory. getChatClassificationInfo below
     * returns one parsed entry by id.
     */
    public List<IMProtos.ChatClassificationInfo> getChatClassificationInfos() {
        if (mNativeHandle == 0) return null;
        byte[] data = getChatClassificationInfosImpl(mNativeHandle);
        if (data == null) return null;
        try { return IMProtos.ChatClassificationInfoList.parseFrom(data).getClassificationInfoList(); } catch (Exception e) { return null; }
    }

    public IMProtos.ChatClassificationInfo getChatClassificationInfo(String classificationId) {
        if (mNativeHandle == 0) return null;
        byte[] data = getChatClassificationInfoImpl(mNativeHandle, classificationId);
        if (data == null) return null;
        try { return IMProtos.ChatClassificationInfo.parseFrom(data); } catch (Exception e) { return null; }
    }

    /**
     * Sends a start time and a count, and returns a String from native. Cached results are read
     * through getCachedPinMessageHistory.
     */
    public String queryPinMessageHistory(String sessionId, long fromTime, int count) {
        if (mNativeHandle == 0) return null;
        return queryPinMessageHistoryImpl(mNativeHandle, sessionId, fromTime, count);
    }

    /**
     * input is sent as protobuf bytes. messageId is a Java array passed by reference, so any
     * element the native call writes is visible to the caller afterwards. The guard returns -1 and
     * leaves the array untouched.
     */
    public int sendMessageForGiphy(ZMsgProtos.MessageInput input, String[] messageId) {
        if (mNativeHandle == 0) return -1;
        return sendMessageForGiphyImpl(mNativeHandle, input == null ? null : input.toByteArray(), messageId);
    }

    public String setUserSignature(String signature) {
        if (mNativeHandle == 0) return null;
        return setUserSignatureImpl(mNativeHandle, signature);
    }

    /**
     * sendGetHttp takes only a url. sendPostHttp takes an Object plus a String map that is
     * forwarded as is.
     */
    public String sendGetHttp(String url) {
        if (mNativeHandle == 0) return null;
        return sendGetHttpImpl(mNativeHandle, url);
    }

    /**
     * The two-argument sendMessage returns a String. The three-argument form returns nothing and
     * takes an extra Object result. The builder crosses as a Java object, not as bytes.
     */
    public String sendMessage(MessageBuilder builder, boolean arg1) {
        if (mNativeHandle == 0) return null;
        return sendMessageImpl(mNativeHandle, builder, arg1);
    }

    public void sendMessage(MessageBuilder sendMessageParamBean, boolean arg1, Object result) {
        if (mNativeHandle == 0) return;
        sendMessageImpl(mNativeHandle, sendMessageParamBean, arg1, result);
    }

    public String sendPostHttp(Object arg0, Map<String, String> post) {
        if (mNativeHandle == 0) return null;
        return sendPostHttpImpl(mNativeHandle, arg0, post);
    }

    /**
     * This eight-argument overload takes an Object first. The twelve-argument overload below takes
     * two Strings first and the text as a CharSequence.
     */
    public String sendText(Object arg0, String chatSessionId, String message, boolean arg3, Object arg4, Object arg5, boolean arg6, Object arg7) {
        if (mNativeHandle == 0) return null;
        return sendTextImpl(mNativeHandle, arg0, chatSessionId, message, arg3, arg4, arg5, arg6, arg7);
    }

    /**
     * textNew is passed as a CharSequence without toString, so whatever CharSequence type the
     * caller supplies reaches native as that object.
     */
    public String sendText(String sessionGroup, String sessionBuddy, CharSequence textNew, boolean isBuddyChat, Object arg4, Object zm_msg_e2e_fake_message, boolean arg6, Object arg7, Object arg8, boolean arg9, Object arg10, boolean arg11) {
        if (mNativeHandle == 0) return null;
        return sendTextImpl(mNativeHandle, sessionGroup, sessionBuddy, textNew, isBuddyChat, arg4, zm_msg_e2e_fake_message, arg6, arg7, arg8, arg9, arg10, arg11);
    }

    public void setAppContextMapForOnlineDocumentViewer(ZMsgProtos.AppContext mAppContext) {
        if (mNativeHandle == 0) return;
        setAppContextMapForOnlineDocumentViewerImpl(mNativeHandle, mAppContext == null ? null : mAppContext.toByteArray());
    }

    /** Hands a webhook request (a slash command to a robot) to the engine. */
    public void sendWebhook(int type, String elementName, String sessionId, String command, String robotJid) {
        if (mNativeHandle == 0) return;
        sendWebhookImpl(mNativeHandle, type, elementName, sessionId, command, robotJid);
    }

    public void setLastUsedRobotCommand(Object arg0) {
        if (mNativeHandle == 0) return;
        setLastUsedRobotCommandImpl(mNativeHandle, arg0);
    }

    /**
     * The int type is forwarded, and a String comes back from native.
     */
    public String setWorkLocation(int type) {
        if (mNativeHandle == 0) return null;
        return setWorkLocationImpl(mNativeHandle, type);
    }

    /**
     * lstRestrictedGroups is forwarded as is. The sorted list comes from native, or null when the
     * instance is inert.
     */
    public List<String> sortSessionsByKeyAndMsgTime(String arg0, List<String> lstRestrictedGroups) {
        if (mNativeHandle == 0) return null;
        return sortSessionsByKeyAndMsgTimeImpl(mNativeHandle, arg0, lstRestrictedGroups);
    }

    public List<String> starSessionGetAll() {
        if (mNativeHandle == 0) return null;
        return starSessionGetAllImpl(mNativeHandle);
    }

    public void starSessionSetStar(String sessionId, boolean star) {
        if (mNativeHandle == 0) return;
        starSessionSetStarImpl(mNativeHandle, sessionId, star);
    }

    /**
     * starSessionSetStar takes a String and a boolean, while this V2 form takes two Objects and an
     * android Bundle.
     */
    public void starSessionSetStarV2(Object arg0, Object arg1, Bundle bundle) {
        if (mNativeHandle == 0) return;
        starSessionSetStarV2Impl(mNativeHandle, arg0, arg1, bundle);
    }

    public String syncUcsBuddyGroupMember(Object arg0) {
        if (mNativeHandle == 0) return null;
        return syncUcsBuddyGroupMemberImpl(mNativeHandle, arg0);
    }

    public void webSearchByphoneNumber(String str, Object arg1, String str2) {
        if (mNativeHandle == 0) return;
        webSearchByphoneNumberImpl(mNativeHandle, str, arg1, str2);
    }

    /**
     * Each native twin takes the handle first and then the wrapper's arguments in order. Under
     * default JNI linking, the symbol is derived from the class and method names, so renaming any
     * of these breaks the binding.
     */
    private native boolean IsMeetChatSubChatGroupImpl(long handle, String groupId);

    private native List<MccParticipant> MCCLocalSearchParticipantImpl(long handle, byte[] param);

    private native String MCCSyncMessageImpl(long handle, Object arg0);
    /**
     * The sidebar natives are two getters overloaded on the boolean and one setter, all carrying
     * protobuf data as byte arrays.
     */
    private native byte[] getSidebarOptionImpl(long handle);
    private native byte[] getSidebarOptionImpl(long handle, boolean arg0);
    private native boolean setSidebarOptionImpl(long handle, byte[] option);

    private native String MCCSyncParticipantImpl(long handle, byte[] reqParam);

    private native String addBuddyByEmailImpl(long handle, String email);

    private native boolean addBuddyByEmailToXmppImpl(long handle, String accountEmail);

    private native byte[] addBuddyToGroupImpl(long handle, String groupId, List<String> buddiesInChat, Object selectedGroupList, List<String> emailsInChat);

    private native void addBuddyToLocalImpl(long handle, Object arg0);

    private native void addBuddyToPersonalBuddyGroupImpl(long handle, List<String> arrayList, Object arg1);

    private native void addGroupSubAdminsImpl(long handle, String groupId, Object arg1);

    private native void addSessionForOutdatedMsgCheckImpl(long handle, String arg0, int arg1);

    private native boolean amIPureFreeAccountImpl(long handle);

    private native void assignGroupAdminsImpl(long handle, String mSessionId, List<String> buddies);

    private native void assignGroupAdminsV2Impl(long handle, String groupId, List<String> arg1);

    private native void blockUserBlockUsersImpl(long handle, List<String> buddies);

    private native boolean blockUserIsBlockedImpl(long handle, String buddyId);

    private native boolean cacheFileIntegrationShareInfoImpl(long handle, byte[] data, Object arg1);

    private native boolean canRemoveBuddyImpl(long handle, Object arg0);

    private native boolean checkAndSyncFileInfoForDocViewImpl(long handle, byte[] mAppContext);

    private native boolean checkChannelNameExistsImpl(long handle, String title);

    private native byte[] checkDlpPolicyImpl(long handle, String content, String policyId);

    private native String checkGiphyAutoDownloadImpl(long handle, android.content.Context context, String sessionId, String id, boolean arg3);

    private native String checkGiphyAutoDownloadImpl(long handle, android.content.Context arg0, String sessionId, String fileId, boolean arg3, boolean isBigPic);

    private native List<String> checkIfNeedUpdateHotGiphyInfoImpl(long handle);

    private native void clearAllMessagesOfSessionInMeetingImpl(long handle, Object arg0);

    private native void commitDlpEventImpl(long handle, Object arg0);

    private native String createEmailForSessionImpl(long handle, String sessionId);

    private native void deleteAllPreviewGroupsImpl(long handle);

    private native String deleteEmailForSessionImpl(long handle, String sessionId);

    private native boolean deleteGroupImpl(long handle, String groupID);

    private native void deleteGroupSubAdminsImpl(long handle, String groupId, Object arg1);

    private native void deletePersonalBuddyGroupImpl(long handle, String groupId);

    private native boolean deletePersonalContactImpl(long handle, Object arg0);
    private native boolean removeBuddyImpl(long handle, String jid);

    private native boolean deleteSessionImpl(long handle, String groupID);

    private native boolean deleteSessionImpl(long handle, Object blockBuddy, boolean arg1);

    private native void destroyGroupImpl(long handle, String groupId);

    private native String download3rdStorageFileByUrlImpl(long handle, Object arg0);

    private native String downloadFileByUrlImpl(long handle, String url, String tempPath, boolean arg2, boolean isZoomWebHost);

    private native String downloadFileByUrlForAppCardImpl(long handle, String url, String filePath, boolean arg2);

    private native boolean e2eGetCanEditMessageImpl(long handle);

    private native int e2eGetMyOptionImpl(long handle);

    private native void e2eTryDecodeMessageImpl(long handle, String sessionId, String arg1);

    private native boolean enableCreatePersonalContactsImpl(long handle);

    private native void fetchLinkInfoByStringImpl(long handle, String sessionId, String threadId, String msgId, String url);

    private native void fetchLinkUnfurlingsByMsgImpl(long handle, String itemSessionId, String messageId);

    private native String fetchPreviewGroupInfoWithGroupInvitationImpl(long handle, String groupId, int arg1, String linkId);

    private native String fetchPreviewGroupInfoImpl(long handle, String groupId);

    private native String fetchSentInvitationListForXMSImpl(long handle, String sessionId);

    private native String fetchUserProfileByJidImpl(long handle, Object arg0);

    private native String fetchZccQueuesByChannelIdImpl(long handle, String groupJid);

    /**
     * Natives that return a long hand back object handles. The wrappers turn these into front
     * objects, with 0 becoming null.
     */
    private native long findSessionByIdImpl(long handle, String channelId);

    private native String forwardMessagesImpl(long handle, String sessionId, List<String> resolvedMessageList, MessageBuilder messageBuilder);

    private native void forwardPayloadToAICPlusImpl(long handle, String payload);

    private native byte[] fuzzyGetBuddyWithNumberImpl(long handle, String filter, boolean arg1);

    private native byte[] getAIConfSettingsImpl(long handle, int aicPlusType);

    private native long getAssignedGroupByIDImpl(long handle, String arg0);

    private native byte[] getAtMentionSortedListInMeetingImpl(long handle, String sessionId, String threadId, String filter);

    private native void getBuddiesPresenceImpl(long handle, List<String> buddiesToPresence, boolean arg1);

    private native long getBuddyAtImpl(long handle, int i);

    private native String getBuddyByJidImpl(long handle, Object arg0);

    private native int getBuddyCountImpl(long handle);

    private native long getBuddyGroupByJidImpl(long handle, String groupJid);

    private native long getBuddyGroupByXMPPIdImpl(long handle, Object arg0);

    private native long getBuddySearchDataImpl(long handle);

    private native long getBuddyWithJIDImpl(long handle, String sessionId);

    private native byte[] getBuddyWithNumberImpl(long handle, String searchNumber, boolean enableItemCache);

    private native long getBuddyWithPhoneNumberImpl(long handle, String phoneNumber);

    private native long getBuddyWithSipPhoneImpl(long handle, String sipPhone);

    private native int getChannelInstantMeetingLimitMembersImpl(long handle);

    private native int getChannelMemberLimitImpl(long handle);

    private native byte[] getChannelPendingListImpl(long handle, String sessionId);

    private native byte[] getChatAppMessageShortcutsImpl(long handle);

    private native byte[] getChatAppThreadShortcutsImpl(long handle);

    private native long getChatBotListImpl(long handle);

    /**
     * Returns the Java object itself, so no handle conversion takes place.
     */
    private native ChatDeepLinkHandler getChatDeepLinkHandlerImpl(long handle);

    private native ChatQuickReplyPassenger getChatQuickReplyPassengerImpl(long handle);

    private native String getContactRequestsSessionIDImpl(long handle);

    private native String getCorrectFileLinkForFileIntegrationShareImpl(long handle, Object shareInfo);

    private native long getDeepLinkManagerImpl(long handle);

    private native long getDeleteMsgLimitTimeImpl(long handle);

    private native String getDlpAccountPolicyRuleIdImpl(long handle);

    private native long getDraftMessageMgrImpl(long handle);

    private native long getEditMsgLimitTimeImpl(long handle);

    private native String getEmailAddessForSessionImpl(long handle, String sessionId);

    private native int getEmailSettingInfoForSessionImpl(long handle, String sessionId);

    private native int getEnableAddZappAccountType_OptionImpl(long handle);

    private native boolean getEnableMultiChannelAdminsOptionImpl(long handle);

    private native int getFileAndTextMsgOptionImpl(long handle);

    private native int getFilterMinLengthForWebSearchImpl(long handle);

    private native long getFontStyleVersionImpl(long handle);

    private native String getGenConfParticipantAvatarPathByUrlImpl(long handle, String avatarUrl, long snsType);

    private native byte[] getGiphyInfoImpl(long handle, String fileId);

    private native void getGiphyInfoByStrImpl(long handle, String arg0, String sessionId, int arg2);

    private native int getGiphyOptionImpl(long handle);

    private native long getGroupAtImpl(long handle, int index);

    private native long getBuddyGroupAtImpl(long handle, int index);

    private native int getBuddyGroupCountImpl(long handle);

    private native long getGroupByIdImpl(long handle, String sessionId);

    private native int getGroupCountImpl(long handle);

    private native int getGroupInviteLimitImpl(long handle);

    private native int getGroupLimitCountImpl(long handle, boolean arg0);

    private native void getHotGiphyInfoImpl(long handle, String sessionKey, int arg1);

    private native byte[] getListForFileIntegrationShareImpl(long handle);

    private native String getManageAppInChannelMoreDetailLinkImpl(long handle);

    private native long getMaxRawFileSizeInByteImpl(long handle);

    private native String getMeetChatSubChatGroupIdFromJidImpl(long handle, String sessionId);

    private native String getMeetChatSubChatJidFromGroupIdImpl(long handle, String subGroupId);

    private native long getMentionGroupMgrImpl(long handle);

    private native int getMyPresenceImpl(long handle);

    private native int getMyPresenceStatusImpl(long handle);

    private native String getMySelfJidImpl(long handle);

    /**
     * Returns the meta info object directly rather than as a handle.
     */
    private native ZmBuddyMetaInfo getMySelfMetaInfoImpl(long handle);

    private native long getMyselfImpl(long handle);

    private native String getNormalBuddyJIDForEmailImpl(long handle, String normalizedEmail);

    private native String getOpenUrlForFileIntegrationShareImpl(long handle, byte[] data);

    private native long getPublicRoomSearchDataImpl(long handle);

    private native boolean getReadReceiptUserSettingImpl(long handle);

    private native String getSeesionIDImpl(long handle);

    private native byte[] getSenderMeetBuddyInfoImpl(long handle, String messageXmppId, String sessionId);

    private native long getSessionByIdImpl(long handle, String sessionId);

    private native String getSessionDataFolderImpl(long handle, String sessionId);

    private native SharedSpaceHelper getSharedSpaceHelperImpl(long handle);

    private native long getThreadDataProviderImpl(long handle);

    private native int getTotalUnreadMessageCountImpl(long handle);

    private native long getTranslationManagerImpl(long handle);

    private native int getUnreadRequestCountImpl(long handle);

    private native List<String> getVipGroupsImpl(long handle);

    private native byte[] getWebSettingAccountAdminInviteExternalUsersSettingInfoImpl(long handle);

    private native int getWorkLocationImpl(long handle);

    private native String getXmppDomainImpl(long handle);

    private native long getZoomChatBusinessMgrImpl(long handle);

    private native String getZoomMeetPMCChannelIDImpl(long handle);

    private native String getZoomMeetUserIdImpl(long handle, String arg0);

    private native String getZoomMeetUserJidImpl(long handle, String arg0);

    private native long getZoomMessengerExternalBuddyGroupImpl(long handle);

    private native long getZoomMessengerDocumentViewMgrImpl(long handle);

    private native long getZoomNormalMessageMgrImpl(long handle);

    private native long getZoomPersonalFolderMgrImpl(long handle);

    /**
     * Returns only the raw handle. The wrapper supplies the back-reference to this messenger.
     */
    private native long getZoomPresenceHandlerImpl(long handle);

    private native String giphyInfo2JsonStringImpl(long handle, Object arg0);

    private native int groupFileStorageTypeImpl(long handle, String sessionId);

    private native int imChatGetOptionImpl(long handle);

    private native void insertSystemMessageImpl(long handle, String session, Object arg1, String text, Object arg3, boolean arg4, int arg5, Object arg6);

    private native String insertSystemMessageImpl(long handle, String groupId, String actionOwnerId, String groupAction, long localTimeSp, boolean needNotification, int arg5, String msgId, long serverTimeSp, int arg8, boolean arg9);

    private native String insertSystemMessageUniformlyImpl(long handle, String sessionId, String arg1, String str, Object arg3, boolean arg4, int arg5, Object arg6);

    private native boolean isAADContactImpl(long handle, String sid);

    private native boolean isAccountChannelInstantMeetingOnlyOwnerAdminImpl(long handle);

    private native boolean isAccountDisableChannelInstantMeetingImpl(long handle);

    private native boolean isAddContactDisableImpl(long handle);

    private native boolean isAllowAddExternalContactToPublicRoomImpl(long handle);

    private native boolean isAllowAddPendingContactToRoomImpl(long handle);

    private native boolean isAnyBuddyGroupLargeImpl(long handle);

    private native boolean isBlockWorkFlowInChannelImpl(long handle);

    private native boolean isBuddyWithJIDInGroupImpl(long handle, String contactId, Object arg1);

    private native boolean isCSEEnabledImpl(long handle);

    private native boolean isCanChatImpl(long handle, String jid);

    private native boolean isChatAppsShortcutsEnabledImpl(long handle);

    private native boolean isConnectionGoodImpl(long handle);

    private native boolean isDeepLinkImpl(long handle, String arg0);

    private native boolean isDefaultSendMixedMessageEnabledImpl(long handle);

    private native boolean isDisableHyperlinksImpl(long handle);

    private native boolean isDisableInternalPresenceImpl(long handle);

    private native boolean isDraftsMessagesTabEnabledImpl(long handle);

    private native boolean isE2EChatImpl(long handle, String sessionId);

    private native boolean isEnable32KMessageSizeLimitationImpl(long handle);

    private native boolean isEnableDedicatedSentMessageImpl(long handle);

    private native boolean isEnableBusyPresenceStateImpl(long handle);

    private native boolean isEnableCMCPostMeetingTooltipNewLogicImpl(long handle);

    private native boolean isEnableChannelAddZappInOpImpl(long handle);

    private native boolean isEnableComposeBoxManualExpandImpl(long handle);

    private native boolean isEnableContactRequestViaQrCodeImpl(long handle);

    private native boolean isEnableDeepLinkImpl(long handle);

    private native boolean isEnableDeepLinkPhase3Impl(long handle);

    private native boolean isEnableDeleteMsgImpl(long handle);

    private native boolean isEnableEditMsgImpl(long handle);

    private native boolean isEnableExternalApproveImpl(long handle);

    private native boolean isEnableExternalUserTrustOtherOrgImpl(long handle);

    private native boolean isEnableForwardSessionListFlagImpl(long handle);

    private native boolean isEnableGiphyInFileAndTextMsgImpl(long handle);

    private native boolean isEnableInviteChannelToNewChannelImpl(long handle);

    private native boolean isEnableMentionGroupEnhancementImpl(long handle);

    private native boolean isEnableMentionGroupsImpl(long handle);

    private native boolean isEnableMyNoteNotificationSettingImpl(long handle);

    private native boolean isEnableMyNotesImpl(long handle);

    private native boolean isEnableOOOPresenceStateImpl(long handle);

    private native boolean isEnableParseMsgHighlightInfoImpl(long handle);

    private native boolean isEnableSearchAppOnMobileImpl(long handle);

    private native boolean isEnableShareInviteLinkImpl(long handle);

    private native boolean isEnableInviteOptionsImpl(long handle);

    private native boolean isShowAddExternalUserLayoutImpl(long handle);

    private native boolean isEnableShowVoiceMailUnderPhoneCallMsgImpl(long handle);

    private native boolean isEnableSidebarNewTabStyleImpl(long handle);

    private native boolean isEnableWorkFlowInChannelImpl(long handle);

    private native boolean isExternalLableDisabledImpl(long handle);

    private native boolean isForwardMessageEnabledImpl(long handle);

    private native long getTimedChatDurationImpl(long handle, String sessionId);

    private native boolean isHyperlinkPreviewEnabledInE2EImpl(long handle);

    private native boolean isLargeGroupImpl(long handle, String sessionId);

    private native boolean isMioLicenseEnabledImpl(long handle);

    private native boolean isMyContactImpl(long handle, String arg0);

    private native boolean isMyFriendImpl(long handle, String jid);

    private native boolean isMyselfImpl(long handle, String arg0);

    private native boolean isNeedFetchSentInvitationListImpl(long handle, String sessionId);

    private native boolean isPMCGroupImpl(long handle, String groupId);

    private native boolean isPinMessageEnabledImpl(long handle);

    private native boolean isPmcUserRelevantTeamChatImpl(long handle, Object arg0);

    private native boolean isRealSameOrgImpl(long handle, String iter);

    private native boolean isScheduledMessageEnabledImpl(long handle);

    private native boolean isMoreSendOptionsEnabledImpl(long handle);

    private native boolean isDraftSyncEnabledImpl(long handle);

    private native boolean isCustomEmojiMgrEnabledImpl(long handle);

    private native boolean isSelectedChatEmojiEnabledImpl(long handle);

    private native boolean isSendEmailsToSessionEnabledImpl(long handle);

    private native boolean isSettingsEnabledImpl(long handle, int arg0);

    private native boolean isShowPresenceToExternalContactsImpl(long handle);

    private native boolean isStarMessageImpl(long handle, String sessionId, long serverTime);

    private native boolean isStarSessionImpl(long handle, String sessionId);

    private native boolean isStreamConflictImpl(long handle);

    private native boolean isUnstarredAnnouncementImpl(long handle);

    private native boolean isVideoSaveEnabledImpl(long handle);

    private native boolean isWhiteboardURLImpl(long handle, String url);

    private native boolean lastOpenedSessionSetImpl(long handle, String sessionID, Object isOpen);

    private native List<String> localSearchBuddiesImpl(long handle, String searchKey, Object arg1);

    private native String localSearchContactImpl(long handle, Object arg0);

    private native List<String> localStrictSearchBuddiesAdvanceImpl(long handle, String filter, Object arg1, int maxCount);

    private native void loginCSEKeyConnectorImpl(long handle);

    private native byte[] makeGroupImpl(long handle, List<String> buddiesInChat, String arg1, long groupOption, Object arg3, Object selectedGroupList, List<String> emailsInChat);

    private native byte[] makeGroupImpl(long handle, List<String> buddiesInChat, String createChannelName, long groupOption, Object arg3, List<String> groupIds, List<String> emailsInChat, String classificationId);

    private native void meetingCardPostChannelImpl(long handle, Object arg0);

    private native boolean modifyGroupPropertyV2Impl(long handle, String groupId, byte[] property);

    private native String moveBuddyFromPersonalBuddyGroupImpl(long handle, List<String> buddyJids, Object arg1, Object arg2);

    private native int msgCopyGetOptionImpl(long handle);

    private native void notifyOpenChatSessionImpl(long handle, String sessionId);

    private native int personalContactsGetOptionImpl(long handle);

    private native int personalGroupGetOptionImpl(long handle);

    private native boolean pmcSyncMeetChatDeepLinkReqImpl(long handle, String threadId);

    private native String queryIfUsersInChannelRequestImpl(long handle, String groupId, List<String> buddyJids);

    private native void refreshBuddyVCardImpl(long handle, String arg0);

    private native void refreshBuddyVCardImpl(long handle, String arg0, boolean arg1);

    private native boolean refreshBuddyVCardsImpl(long handle, List<String> buddyJids);

    private native void refreshBuddyVCardsImpl(long handle, Object arg0, boolean arg1);

    private native void refreshThreadDataInMeetingImpl(long handle, Object arg0);

    private native void removeSessionForOutdatedMsgCheckImpl(long handle, Object arg0, int arg1);

    private native String requestAADContactProfileImpl(long handle, String arg0, String number);

    private native String requestUCSGroupIdImpl(long handle, List<Integer> features);

    private native void requestVipGroupAddItemsImpl(long handle, byte[] arg0);

    private native void requestVipGroupRemoveItemsImpl(long handle, Object arg0);

    private native String searchBuddyByKeyV2Impl(long handle, Object arg0, String arg1);

    private native String searchBuddyByKeyV2Impl(long handle, String arg0, String arg1, boolean arg2);

    private native String searchBuddyByKeyV2Impl(long handle, String keyword, String pageToken, String arg2, boolean arg3);

    private native String searchBuddyByKeyV2Impl(long handle, String keyword, String types, String clientTag);

    private native String searchGroupByBuddyJidsImpl(long handle, int arg0, List<String> lstSelectIds, int arg2);

    private native byte[] getCachedPinMessageHistoryImpl(long handle, String sessionId);

    private native String queryPinMessageHistoryImpl(long handle, String sessionId, long fromTime, int count);

    private native byte[] getChatClassificationInfosImpl(long handle);

    private native byte[] getChatClassificationInfoImpl(long handle, String classificationId);

    /**
     * messageId arrives as the same array object the caller passed to sendMessageForGiphy.
     */
    private native int sendMessageForGiphyImpl(long handle, byte[] input, String[] messageId);

    private native String setUserSignatureImpl(long handle, String signature);

    private native String sendGetHttpImpl(long handle, String url);

    private native String sendMessageImpl(long handle, MessageBuilder builder, boolean arg1);

    private native void sendMessageImpl(long handle, MessageBuilder sendMessageParamBean, boolean arg1, Object result);

    private native String sendPostHttpImpl(long handle, Object arg0, Map<String, String> post);

    private native String sendTextImpl(long handle, Object arg0, String chatSessionId, String message, boolean arg3, Object arg4, Object arg5, boolean arg6, Object arg7);

    private native String sendTextImpl(long handle, String sessionGroup, String sessionBuddy, CharSequence textNew, boolean isBuddyChat, Object arg4, Object zm_msg_e2e_fake_message, boolean arg6, Object arg7, Object arg8, boolean arg9, Object arg10, boolean arg11);

    private native void setAppContextMapForOnlineDocumentViewerImpl(long handle, byte[] mAppContext);

    private native void sendWebhookImpl(long handle, int type, String elementName, String sessionId, String command, String robotJid);

    private native void setLastUsedRobotCommandImpl(long handle, Object arg0);

    private native String setWorkLocationImpl(long handle, int type);

    private native List<String> sortSessionsByKeyAndMsgTimeImpl(long handle, String arg0, List<String> lstRestrictedGroups);

    private native List<String> starSessionGetAllImpl(long handle);

    private native void starSessionSetStarImpl(long handle, String sessionId, boolean star);

    private native void starSessionSetStarV2Impl(long handle, Object arg0, Object arg1, Bundle bundle);

    private native String syncUcsBuddyGroupMemberImpl(long handle, Object arg0);

    private native void webSearchByphoneNumberImpl(long handle, String str, Object arg1, String str2);

    /**
     * The erase time is returned as a long, with 0 for an inert instance.
     */
    public long getSessionLocalStorageEraseTime(String sessionId) {
        if (mNativeHandle == 0) return 0;
        return getSessionLocalStorageEraseTimeImpl(mNativeHandle, sessionId);
    }

    public boolean isEnableConsolidatePresence() {
        if (mNativeHandle == 0) return false;
        return isEnableConsolidatePresenceImpl(mNativeHandle);
    }

    public boolean isDisableCreatePrivateChannel() {
        if (mNativeHandle == 0) return false;
        return isDisableCreatePrivateChannelImpl(mNativeHandle);
    }

    public boolean isDisableCreatePublicChannel() {
        if (mNativeHandle == 0) return false;
        return isDisableCreatePublicChannelImpl(mNativeHandle);
    }

    /**
     * Checks a url together with its link text. It returns false for an inert instance, so an
     * inert messenger never flags a link.
     */
    public boolean isSuspiciousWhenOpenLink(String url, String linkText) {
        if (mNativeHandle == 0) return false;
        return isSuspiciousWhenOpenLinkImpl(mNativeHandle, url, linkText);
    }

    public boolean isH323OnlyUser() {
        if (mNativeHandle == 0) return false;
        return isH323OnlyUserImpl(mNativeHandle);
    }

    public String getMarketplaceURLForMioSupport() {
        if (mNativeHandle == 0) return null;
        return getMarketplaceURLForMioSupportImpl(mNativeHandle);
    }

    public int getMucUserLimit() {
        if (mNativeHandle == 0) return 0;
        return getMucUserLimitImpl(mNativeHandle);
    }

    /**
     * A false result covers both an inert instance and a native false.
     */
    public boolean IsEnableChannelAdminDeleteMsg() {
        if (mNativeHandle == 0) return false;
        return IsEnableChannelAdminDeleteMsgImpl(mNativeHandle);
    }

    /**
     * A per-message check keyed by session id and message id.
     */
    public boolean isBotMsgCanBeDeleted(String sessionId, String messageId) {
        if (mNativeHandle == 0) return false;
        return isBotMsgCanBeDeletedImpl(mNativeHandle, sessionId, messageId);
    }

    /**
     * type and messageIds are forwarded unchanged, and nothing is returned.
     */
    public void updateBotMessageCard(String sessionId, int type, List<String> messageIds) {
        if (mNativeHandle == 0) return;
        updateBotMessageCardImpl(mNativeHandle, sessionId, type, messageIds);
    }

    private native long getSessionLocalStorageEraseTimeImpl(long handle, String sessionId);

    private native boolean isEnableConsolidatePresenceImpl(long handle);

    private native boolean isDisableCreatePrivateChannelImpl(long handle);

    private native boolean isDisableCreatePublicChannelImpl(long handle);

    private native boolean isSuspiciousWhenOpenLinkImpl(long handle, String url, String linkText);

    private native boolean isH323OnlyUserImpl(long handle);

    private native String getMarketplaceURLForMioSupportImpl(long handle);

    private native int getMucUserLimitImpl(long handle);

    private native boolean IsEnableChannelAdminDeleteMsgImpl(long handle);

    private native boolean isBotMsgCanBeDeletedImpl(long handle, String sessionId, String messageId);

    private native void updateBotMessageCardImpl(long handle, String sessionId, int type, List<String> messageIds);

    /**
     * Of the reminder natives, only reminderSetImpl, reminderRemoveImpl and reminderGetTimeoutImpl
     * have wrappers that use -1 as their guard value.
     */
    private native boolean isReminderEnabledImpl(long handle);

    private native boolean addAvailableAlertBuddyImpl(long handle, String jid);

    private native boolean removeAvailableAlertBuddyImpl(long handle, String jid);

    private native int reminderGetNoteMaxLengthImpl(long handle);

    private native int reminderGetMinIntervalImpl(long handle);

    private native int reminderGetMaxSecondsImpl(long handle);

    /**
     * Reminder data arrives as bytes, and the wrappers treat an empty array like null.
     */
    private native byte[] reminderGetInfoImpl(long handle, String sessionId, long serverTime);

    private native byte[] reminderGetListImpl(long handle, int filterType);

    private native int reminderSetImpl(long handle, String sessionId, long serverTime, int timeout, String note);

    private native int reminderRemoveImpl(long handle, String sessionId, long serverTime);
    private native int reminderGetMaxCountImpl(long handle);
    private native int reminderGetTimeoutImpl(long handle, String sessionId, long serverTime);

    private native boolean isAnnouncementImpl(long handle, String sessionId);

    private native long getMaxRawFileSizeInByte4ExtImpl(long handle);

    private native boolean setContactClientCodeImpl(long handle, String jid, int type, List<String> clientCodes);

    private native void getContactClientCodeImpl(long handle, String jid, int type);

    private native List<String> localSearchPersonalContactsImpl(long handle, String keyword, int pageSize);

    private native long getBuddyGroupByTypeImpl(long handle, int type);

    private native List<String> getSessionIdsBySidebarTypeImpl(long handle, int sidebarType, boolean useSnapshot);

    private native List<String> getBroadcastImpl(long handle);

    private native String starMessageSyncMessagesImpl(long handle, Map<String, List<Long>> messages);

    private native Map<String, List<Long>> starMessageGetAllImpl(long handle);

    private native List<String> getAllStarredMessagesImpl(long handle, String sessionId);

    private native boolean createPersonalContactImpl(long handle, byte[] request);

    private native boolean addToExistingPersonalContactImpl(long handle, byte[] buddy);

    /** Renames the user's own contact group; the engine answers through onPersonalGroupResponse. */
    public void modifyPersonalBuddyGroupName(String groupId, String newName) {
        if (mNativeHandle == 0) return;
        modifyPersonalBuddyGroupNameImpl(mNativeHandle, groupId, newName);
    }

    /** Takes the buddies out of the user's own contact group; the engine answers through onPersonalGroupResponse. */
    public void removeBuddyFromPersonalBuddyGroup(List<String> buddyJids, String groupId) {
        // buddyJids and groupId are forwarded as is, and nothing is returned.
        if (mNativeHandle == 0) return;
        removeBuddyFromPersonalBuddyGroupImpl(mNativeHandle, buddyJids, groupId);
    }

    private native void modifyPersonalBuddyGroupNameImpl(long handle, String groupId, String newName);

    private native void removeBuddyFromPersonalBuddyGroupImpl(long handle, List<String> buddyJids, String groupId);

    /** Removes the locally added pending buddy invited by this email; the engine answers through onRemoveEmailBuddy. */
    public boolean removeEmailBuddy(String email) {
        // false covers both the guard and a native false.
        if (mNativeHandle == 0) return false;
        return removeEmailBuddyImpl(mNativeHandle, email);
    }

    private native boolean removeEmailBuddyImpl(long handle, String email);

    /** Whether team chat's send-a-file menu may offer the file integrations (cloud storage apps). */
    public boolean isFileIntegrationEnabled() {
        // Returns false for an inert instance.
        if (mNativeHandle == 0) return false;
        return isFileIntegrationEnabledImpl(mNativeHandle);
    }

    private native boolean isFileIntegrationEnabledImpl(long handle);
}

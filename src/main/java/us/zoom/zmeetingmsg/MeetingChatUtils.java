/*
 * Static helpers for meeting chat that cannot be instantiated. A few Java methods return string
 * resource ids, test a messenger instance, or find meeting participants through
 * ZmChatMultiInstHelper by node id or unique join index. Most of these answer false or null for
 * null input instead of throwing; getSubgroupUserMap is the exception and needs a non-null map.
 * All remaining members are native declarations. MeetingChatManager forwards its preview,
 * download, send, forward, share and message-support checks to them unchanged.
 */
package us.zoom.zmeetingmsg;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.zmsg.chat.filehandle.OnClickFileResult;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.view.mm.MessageItem;

/** Meeting-chat helpers: resources and messenger lookups in Java, the meeting's chat policies from the native conf engine. */
public class MeetingChatUtils {

    /**
     * The private constructor means the class is used only through its static members.
     */
    private MeetingChatUtils() {
    }

    /**
     * Returns a resource id, not text, so callers resolve it against their own context.
     */
    public static int getEveryoneStringRes() {
        return us.zoom.videomeetings.R.string.zm_mi_everyone_122046;
    }

    public static int getNoRecipientStringRes() {
        return us.zoom.videomeetings.R.string.zm_mm_lbl_select_recipients_747504;
    }

    public static boolean isMyself(String jid, MessengerInstance messengerInst) {
        // A null jid or a null instance gives false without asking the messenger.
        return jid != null && messengerInst != null && messengerInst.isMyself(jid);
    }

    public static CmmUser getUserByNodeId(long nodeId) {
        return ZmChatMultiInstHelper.getInstance().getUserById(nodeId);
    }

    /**
     * Re-keys the participants by unique join index written as a decimal string; for example, join
     * index 42 becomes the key "42". Null users are skipped. If two users share a join index, only
     * the one iterated last remains. The input map is read and left unchanged.
     */
    public static HashMap<String, CmmUser> getSubgroupUserMap(HashMap<Long, CmmUser> nodeIdUserMap) {
        HashMap<String, CmmUser> map = new HashMap<>();
        for (Map.Entry<Long, CmmUser> e : nodeIdUserMap.entrySet()) {
            CmmUser user = e.getValue();
            if (user != null) map.put(String.valueOf(user.getUniqueJoinIndex()), user);
        }
        return map;
    }

    public static boolean isHostOrCoHost(ConfChatAttendeeItem item) {
        // A null item, or a node id with no participant, gives false.
        CmmUser user = item == null ? null : getUserByNodeId(item.nodeID);
        return user != null && (user.isHost() || user.isCoHost());
    }

    public static String getScreenNameByJoinIndex(long joinIndex) {
        CmmUser user = getUserByJoinIndex(joinIndex);
        // Returns null when no participant has this join index.
        return user == null ? null : user.getScreenName();
    }

    public static String getAvatarPathByJoinIndex(long joinIndex) {
        CmmUser user = getUserByJoinIndex(joinIndex);
        // Returns null for an unknown join index, in the same way as the screen name lookup.
        return user == null ? null : user.getSmallPicPath();
    }

    /**
     * A linear scan of the participant list in which the first match wins. It returns null when
     * the list is unavailable or nothing matches. Each name or avatar lookup repeats the full
     * scan.
     */
    private static CmmUser getUserByJoinIndex(long joinIndex) {
        com.belrozo.videobox.confapp.CmmUserList users = ZmChatMultiInstHelper.getInstance().getUserList();
        if (users == null) return null;
        // The count is read once before the loop, so the scan covers the list as it was when the
        // loop began.
        for (int i = 0, n = users.getUserCount(); i < n; i++) {
            CmmUser user = users.getUserAt(i);
            if (user != null && user.getUniqueJoinIndex() == joinIndex) return user;
        }
        return null;
    }

    public static boolean isSubgroupLoaded(MessengerInstance messengerInst, String groupId) {
        // Returns true only when the instance already knows the group; a null instance or null id
        // gives false.
        return messengerInst != null && groupId != null && messengerInst.getGroupById(groupId) != null;
    }

    /**
     * This and every member below are native. Calling any of them before the native side is loaded
     * and linked throws UnsatisfiedLinkError.
     */
    public static native String addFakeMessage(String text, int messageType, MessengerInstance messengerInst);

    public static native String insertSystemMessage(String groupId, String action, int groupAction, MessengerInstance messengerInst);

    public static native boolean canSeeChatHistory();

    public static native boolean canSendToMessageItem(MessageItem item);

    public static native boolean canEditMessage(MessageItem messageItem);

    public static native boolean canDeleteMessage(MessageItem messageItem, MessengerInstance messengerInst);

    public static native boolean isChatAppSupported(MessageItem messageItem);

    public static native String getDefaultSessionId();

    public static native String getSubgroupDisplayName(String groupId, String groupName);

    public static native String getGroupCountText(ConfAppProtos.CmmSubChatGroupInfo info);

    public static native int getMemberCount(String groupId);

    public static native String getSessionIdByGroupId(String groupId);

    public static native String getSortKey(String title);

    public static native CmmUser getSubgroupHostUser(ConfAppProtos.CmmSubChatGroupInfo groupInfo);

    public static native ConfAppProtos.CmmSubChatGroupMemberInfo getSubgroupMemberInfo(ConfAppProtos.CmmSubChatGroupInfo groupInfo);

    public static native String getSubgroupTitle(String groupId);

    public static native boolean isAutoSelectReplyTarget();

    public static native boolean isBuiltInGroup(String groupId);

    public static native boolean isChatAvailable();

    public static native boolean isChatDisabled();

    public static native boolean isChatPrivilegeRestricted();

    public static native boolean isChatRestricted();

    public static native boolean isCopyMessageAllowed();

    public static native boolean isCreatorHidden(long creatorJoinIndex);

    public static native boolean isDeepLinkBlocked();

    public static native boolean isEveryoneActionEnabled();

    public static native boolean isExcludedUser(CmmUser user);

    public static native boolean isFileIntegrationEnabled();

    public static native boolean isInMeeting();

    public static native boolean isInternalUser(CmmUser user);

    public static native boolean isJumpToTeamChatVisible();

    public static native boolean isMeetingChatSupported();

    public static native boolean isMessageMenuEnabled();

    public static native boolean isOpenTeamChatVisible();

    public static native boolean isQuoteEnabled();

    public static native boolean isShowInMeetingChat(MessageItem message, MessengerInstance messengerInst);

    public static native boolean isSubgroupChat();

    public static native boolean isSubgroupEnabled();

    public static native boolean isTeamChatLinked();

    public static native boolean isTeamChatRestricted();

    public static native boolean isThreadHistorySupported();

    public static native boolean isThreadEnabled();

    public static native boolean isValidSubgroupUser(CmmUser user);

    public static native boolean isWaitingRoomEnabled();

    public static native void notifyMessageRemoved(MessageItem messageItem);

    public static native void onEnterSilentMode();

    public static native void onSessionOpened(String sessionId);

    public static native void openMessageLink(MessageItem messageItem);

    public static native void openTeamChat(MessengerInstance messengerInst);

    public static native boolean shouldBlockAction(Context context, MessageItem messageItem);

    public static native boolean shouldOpenDmWith(CmmUser user);

    public static native boolean shouldShowCreateChatTip();

    /**
     * May return null. MeetingChatManager passes that result straight through as its own answer.
     */
    @Nullable
    public static native OnClickFileResult checkFileBeforePreview(FragmentActivity activity, MMZoomFile file,
            MessengerInstance inst, @Nullable String fileOwner, boolean ignoreConvertingStatus);

    /**
     * This and the native checks after it back the MeetingChatManager methods with the same names,
     * which add no checks of their own.
     */
    public static native boolean checkDownloadAction(MessageItem item);

    public static native boolean checkFileSendable(String sessionId, String messageSessionId, String messageGuid,
            String orgId, List<ZoomMessage.FileID> fileIds);

    /**
     * The activity goes to the native side as well, so any notice for a refused forward is decided
     * there rather than in MeetingChatManager.
     */
    public static native boolean checkFilesCanForward(FragmentActivity activity, String sessionId, String messageId,
            String targetSessionId, List<ZoomMessage.FileID> fileIds);

    public static native boolean canShareToExternal(String sessionId, String messageId,
            List<ZoomMessage.FileID> fileIds);

    public static native boolean canShareFiles(String sessionId, String messageId, List<ZoomMessage.FileID> fileIds);

    public static native boolean isMessageSupported(String sessionId, ZoomMessage message, MessengerInstance inst);
}

/*
 * Declares the data a deep-link flow needs about chat sessions, groups, users and policy checks.
 * Quick state queries return directly, while joining, name fetching, access checks and detail
 * loading report through a ResultCallback, so their results arrive later and callers must not
 * expect them on return. Several queries return a boxed Boolean, which permits null, so a caller
 * that unboxes one must handle that case.
 */
package us.zoom.zmsg.deeplink;

import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.ptapp.IMProtos;

import kotlin.Triple;

import us.zoom.zmsg.listener.ResultCallback;
import us.zoom.zmsg.model.ChatOptionState;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;

public interface DeepLinkDataSource {
    boolean isAllowedToJoin(String sessionId);
    boolean isChannelArchived(String sessionId);
    boolean isExternalGroup(String groupId);
    ChatOptionState getChatModel(String sessionId);
    /**
     * The timestamp is a boxed Long, so callers may pass null where no time applies.
     */
    void requestJoinChannel(LifecycleOwner lifecycleOwner, String groupId, String meetingNumber, Long timestamp, ResultCallback<Boolean> callback);
    void fetchGroupName(String groupId, ResultCallback<String> callback);
    void checkMessageAccess(String groupId, String requestId, long messageTimeStamp,
                            ResultCallback<Boolean> callback);

    void checkSessionAccess(String groupId, ResultCallback<DeepLinkSessionAccessStatus> callback);
    void requestChatInfo(LifecycleOwner lifecycleOwner, String groupId, ResultCallback<DeepLinkChannelModel> callback);
    Boolean isChatSessionValid(String groupId);
    Boolean isPrivateSession(String sessionId);
    Boolean isExternalUser(String sessionId);
    Boolean isDlpBlocked(String groupId);
    void showDlpWarning(String groupId, int action, IMProtos.DlpPolicy dlpPolicy, IMProtos.DlpPolicyCheckResult result);
    /**
     * Returns the int action, the policy and the check result in the same order that
     * showDlpWarning takes them after the group id, so a stored result can be passed straight on.
     */
    Triple<Integer, IMProtos.DlpPolicy, IMProtos.DlpPolicyCheckResult> getDlpCheckResult(String groupId);
    String getSessionName(String groupId);
    Boolean isBlocked(String jid);
    boolean isSessionLocked(String sessionId);
    void fetchSessionDetail(String groupId, String messageId, Long messageTimeSent, ResultCallback<DeepLinkMessageModel> callback);
    void notifyLinkOpened(String link);
    void clearPendingLink(String link);
    boolean hasPendingRequest();
    /**
     * createJoinRequest and submitJoinRequest take identical parameters, and each reports its
     * outcome only through the boolean it returns.
     */
    boolean createJoinRequest(int action, String message, String extra, String sessionId, long threadId, long replyId, long messageTimeSent, String blob);
    boolean submitJoinRequest(int action, String message, String extra, String sessionId, long threadId, long replyId, long messageTimeSent, String blob);
    ZoomChatSession getChatSession(String groupId);
    ZoomBuddy getBuddyByJid(String jid);
    boolean matchesSessionId(String groupId1, String groupId2);
    Boolean isDeepLinkEnabled();
}

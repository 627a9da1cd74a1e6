/*
 * Gives the conference UI one static place to read meeting state and to trigger a few meeting
 * actions, with no state of its own: most methods fetch the ConfInstMgr singleton afresh on each
 * call and ask it for what they need. Most flags and actions go to the default instance, either
 * its context or its status, and a missing context or status becomes false, 0, null or a skipped
 * call rather than a null dereference. The self and role checks use the current instance's own
 * user, while the methods that take a conference instance type ask that instance's user list or
 * status object. Whether two node ids name one person is decided by isSameUser, which isMyself,
 * isSelfCmd and containsUser build on. The summary-started flag is kept in the shared
 * multi-instance storage, separate from the conference status.
 */
package com.belrozo.videobox.conference.helper;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.UserInstTypeInfos;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** Questions about the running meeting and the local user, answered from the conference instances. */
public class ConfHelper2 {

    /**
     * Static members only: the private constructor keeps anyone from creating an instance.
     */
    private ConfHelper2() {
    }

    /**
     * Returns whichever instance ConfInstMgr currently marks as current, which need not be the
     * default instance that most queries below read; callers wanting the default one must go
     * through ConfInstMgr directly.
     */
    public static IConfInst getConfInst() {
        return ConfInstMgr.getInstance().getCurrentConfInst();
    }

    /**
     * Private source of "me" for isInSilentMode, isHost, isCoHost, isHostOrCoHost and isViewOnly;
     * each one null-checks the result, so all of them answer false while the current instance has
     * no own user.
     */
    @Nullable
    private static CmmUser getMyself() {
        return ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
    }

    /**
     * Reads the default context, so it describes the default meeting even while another instance
     * is current; with no default context it returns false, the same guard every context-based
     * flag below uses.
     */
    public static boolean isWebinar() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isWebinar();
    }

    /**
     * Asks the default context whether the meeting uses end-to-end encryption; false when there is
     * no default context.
     */
    public static boolean isE2eEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isE2EEncMeeting();
    }

    /**
     * Reads the default context, not the status; false without a context, so callers see "manual
     * stop allowed" until a context exists.
     */
    public static boolean isAutoCMRForbidManualStop() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isAutoCMRForbidManualStop();
    }

    /**
     * Unlike the two methods above, this reads the default status object; a missing status gives
     * false.
     */
    public static boolean isSmartRecordingEnabled() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isSmartRecordingEnabled();
    }

    /**
     * True only when the current instance has an own user and that user reports silent mode (the
     * waiting state); no user means false, not an error.
     */
    public static boolean isInSilentMode() {
        CmmUser myself = getMyself();
        return myself != null && myself.inSilentMode();
    }

    /**
     * Role of the current instance's own user, not of the default meeting; compare isMeetingHost,
     * which asks the default status instead.
     */
    public static boolean isHost() {
        CmmUser myself = getMyself();
        return myself != null && myself.isHost();
    }

    public static boolean isCoHost() {
        CmmUser myself = getMyself();
        return myself != null && myself.isCoHost();
    }

    /**
     * One lookup of myself covers both roles; a user who is host and co-host at once still gives
     * true, and no own user gives false.
     */
    public static boolean isHostOrCoHost() {
        CmmUser myself = getMyself();
        return myself != null && (myself.isHost() || myself.isCoHost());
    }

    /**
     * The id is looked up in the given instance's own user list, so a node id from another
     * instance may miss or hit a different user; an unknown id gives false.
     */
    public static boolean isHostOrCoHost(int confInstType, long userId) {
        CmmUser user = ConfInstMgr.getInstance().getConfInst(confInstType).getUserById(userId);
        return user != null && (user.isHost() || user.isCoHost());
    }

    /**
     * Same lookup as the overload above but checks only the host flag; false when that instance
     * has no user with this id.
     */
    public static boolean isHost(int confInstType, long userId) {
        CmmUser user = ConfInstMgr.getInstance().getConfInst(confInstType).getUserById(userId);
        return user != null && user.isHost();
    }

    /**
     * Co-host only: a user who is host but not co-host gives false here, while isHostOrCoHost(int,
     * long) would give true.
     */
    public static boolean isCohost(int confInstType, long userId) {
        CmmUser user = ConfInstMgr.getInstance().getConfInst(confInstType).getUserById(userId);
        return user != null && user.isCoHost();
    }

    /** The Q&A buddy of the default meeting with this node id, or null. */
    @Nullable
    public static ZoomQABuddy getBuddyByNodeId(long nodeId) {
        // Always uses the default instance's Q&A component, whatever instance is current; a null
        // component short-circuits to null without calling getBuddyByNodeID.
        ZoomQAComponent qa = ConfInstMgr.getInstance().getDefaultConfInst().getQAComponent();
        return qa == null ? null : qa.getBuddyByNodeID(nodeId);
    }

    /** Whether the Q&A buddy of the default meeting with this JID is a Q&A host. */
    public static boolean isQAHostByJid(String jid) {
        // A null Q&A component gives false, so "not host" and "no Q&A component" look the same to
        // the caller.
        ZoomQAComponent qa = ConfInstMgr.getInstance().getDefaultConfInst().getQAComponent();
        return qa != null && qa.isHostByJID(jid);
    }

    @Nullable
    public static ZoomQABuddy getBuddyByJid(String jid) {
        // Jid lookup in the default instance's Q&A component; null when the component is absent.
        ZoomQAComponent qa = ConfInstMgr.getInstance().getDefaultConfInst().getQAComponent();
        return qa == null ? null : qa.getBuddyByJID(jid);
    }

    /** Looks the buddy up by node id first, then by jid. */
    @Nullable
    public static ZoomQABuddy getBuddyByNodeIdOrJid(long nodeId, String jid) {
        // The jid is consulted only when the node id lookup returns null; example: node 12 is
        // unknown, so the buddy registered under the jid is returned, or null if the jid is
        // unknown too.
        ZoomQABuddy buddy = getBuddyByNodeId(nodeId);
        return buddy != null ? buddy : getBuddyByJid(jid);
    }

    public static boolean isMyself(int confInstType, long userId) {
        // Passes the same instance type on both sides of isSameUser, so equal node ids match at
        // once and different ones are compared by unique join index within that one instance; no
        // own user in that instance gives false.
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
        return myself != null && isSameUser(confInstType, myself.getNodeId(), confInstType, userId);
    }

    public static boolean isSelfCmd(ConfCmdData data) {
        // The command data is dereferenced without a null check, so data must not be null; the
        // command counts as mine when its user is me in the instance the command names.
        return isMyself(data.getInstType(), data.getUserId());
    }

    /** Node ids are per instance: across instances, the same user keeps the same unique join index. */
    public static boolean isSameUser(int confInstType1, long userId1, int confInstType2, long userId2) {
        // Same instance and same node id is a match without any lookup, even if no such user is in
        // the list at the moment.
        if (confInstType1 == confInstType2 && userId1 == userId2) {
            return true;
        }
        // Otherwise both users must be found in their own instances and share a unique join index;
        // example: node 100 in type 1 and node 200 in type 5 both with join index 7 give true, but
        // if node 200 is not in type 5's list the answer is false.
        CmmUser user1 = ConfInstMgr.getInstance().getConfInst(confInstType1).getUserById(userId1);
        CmmUser user2 = ConfInstMgr.getInstance().getConfInst(confInstType2).getUserById(userId2);
        return user1 != null && user2 != null && user1.getUniqueJoinIndex() == user2.getUniqueJoinIndex();
    }

    public static void acknowledgeAicStatus(long aicOption) {
        // Acknowledges the given option on the default status; with no status the call is silently
        // dropped and the caller gets no signal.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status != null) {
            status.acknowledgeAicStatus(aicOption);
        }
    }

    public static boolean applyAicOption(long aicOption) {
        // False covers both a refusal by the status and the absence of a status object.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.applyAicOption(aicOption);
    }

    public static void applyFeature(int feature) {
        // Hands the feature number to the default status unchanged; nothing happens without a
        // status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status != null) {
            status.applyFeature(feature);
        }
    }

    public static void applyRecommendedSetting(int queryId) {
        // Passes the query id through to the default status; skipped when there is none.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status != null) {
            status.applyRecommendedSetting(queryId);
        }
    }

    public static boolean canAskAicQuestions() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.canAskAicQuestions();
    }

    /** Whether an attendee of that conference instance may chat to the user with this node id. */
    public static boolean canAttendeeChatTo(int confInstType, long nodeId) {
        // Uses the given instance's own status object rather than the default one, so the answer
        // can differ between instances for the same node id; false when that instance has no
        // status object.
        CmmConfStatus status = ConfInstMgr.getInstance().getConfInst(confInstType).getConfStatusObj();
        return status != null && status.canAttendeeChatTo(nodeId);
    }

    public static boolean canAttendeeChatToEveryone() {
        // Meeting-wide permission from the default status, with no target user; false without a
        // status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.canAttendeeChatToEveryone();
    }

    public static boolean canAuthenticateIdp() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.canAuthenticateIdp();
    }

    public static boolean canDeleteCloudRecording() {
        // False both when deletion is not allowed and when no default status exists.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.canDeleteCloudRecording();
    }

    public static boolean canEndMeeting() {
        // Default status decides whether ending the meeting is offered; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.canEndMeeting();
    }

    public static boolean canHandleAicRequest() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.canHandleAicRequest();
    }

    public static boolean canInvite() {
        // Reads the default status; compare isInviteRestricted and isInviteLinkAllowed, which read
        // the default context instead.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.canInvite();
    }

    public static boolean canManageAic() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.canManageAic();
    }

    public static boolean canManageGR() {
        // Green-room management permission from the default status; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.canManageGR();
    }

    public static boolean canRequestAic() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.canRequestAic();
    }

    public static boolean canRequestHostRecord() {
        // False without a default status; compare isRequestHostRecordEnabled, which reads the
        // default context.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.canRequestHostRecord();
    }

    public static boolean canShowDialPad(int confInstType, long userId) {
        // Per-instance check: the given instance's status object is asked about this user id; a
        // missing status object gives false.
        IConfStatus status = ConfInstMgr.getInstance().getConfInst(confInstType).getConfStatusObj();
        return status != null && status.canShowDialPad(userId);
    }

    public static boolean canShowEmojiPanel() {
        // Runtime permission from the default status; compare isEmojiPanelEnabled, which reads the
        // default context.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.canShowEmojiPanel();
    }

    public static boolean canShowUpgrade() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.canShowUpgrade();
    }

    public static boolean canStartSimulive() {
        // Default status decides; false when there is none.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.canStartSimulive();
    }

    public static boolean canStopLiveStream() {
        // Only asks; stopLiveStream is the call that acts.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.canStopLiveStream();
    }

    public static boolean canUserTalk(CmmUser user) {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        // The user is checked for null before its node id is read; that node id is always checked
        // against the default status, whichever instance the user object came from.
        return user != null && status != null && status.canUserTalk(user.getNodeId());
    }

    public static boolean containsUser(int confInstType, long userId, UserInstTypeInfos infos) {
        // A null infos object or a null id list gives false, as does an empty list after the loop.
        if (infos == null || infos.getUserIds() == null) {
            return false;
        }
        // Each non-null id is compared with isSameUser using the infos' own instance type, and the
        // first match returns; example: asking for node 5 of type 1 against infos of type 5 with
        // ids [null, 9] skips null and matches only if node 9 has node 5's join index.
        for (Long id : infos.getUserIds()) {
            if (id != null && isSameUser(confInstType, userId, infos.getInstType(), id)) {
                return true;
            }
        }
        return false;
    }

    public static boolean enableMeetingQuery(boolean enable) {
        // Forwards the flag to the default status and returns its answer; false both on refusal
        // and when no status exists.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.enableMeetingQuery(enable);
    }

    public static boolean enableMeetingSummary(boolean enable) {
        // Same pattern as enableMeetingQuery: false also when no default status exists.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.enableMeetingSummary(enable);
    }

    public static void enterSimuliveWebinar() {
        // Fire-and-forget: dropped when there is no default status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status != null) {
            status.enterSimuliveWebinar();
        }
    }

    public static CmmUser getCmdUser(ConfCmdData data) {
        // Looks the command's user up in the instance the command names; data must not be null,
        // and the result can be null when that id is unknown there.
        return ConfInstMgr.getInstance().getConfInst(data.getInstType()).getUserById(data.getUserId());
    }

    public static int getConfUserCount() {
        // 0 when there is no default status, so callers cannot tell an empty meeting from a
        // missing status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status == null ? 0 : status.getConfUserCount();
    }

    public static int getExtendCountdownMinutes() {
        // Minutes come from the default context; 0 without a context.
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context == null ? 0 : context.getExtendCountdownMinutes();
    }

    public static int getExtendReminderMinutes() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context == null ? 0 : context.getExtendReminderMinutes();
    }

    public static int getFreeMeetingExtendMinutes() {
        // 0 without a default context; the value is passed through as the context reports it.
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context == null ? 0 : context.getFreeMeetingExtendMinutes();
    }

    public static String getMeetingTopic() {
        // No null guard: the default instance is used directly, unlike the context and status
        // reads that fall back to a default value.
        return ConfInstMgr.getInstance().getDefaultConfInst().getMeetingTopic();
    }

    public static int getParticipantCount() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        // 0 without a default status; compare getConfUserCount, which reads a separate count from
        // the same status.
        return status == null ? 0 : status.getParticipantCount();
    }

    public static int[] getParticipantCounts() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        // Returns null, not an empty array, when there is no default status, so callers must
        // null-check before indexing.
        return status == null ? null : status.getParticipantCounts();
    }

    public static int getPpmExtendCountdownMinutes() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        // 0 without a default context, like the other minute values above.
        return context == null ? 0 : context.getPpmExtendCountdownMinutes();
    }

    public static String getPracticeHostName() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        // Null when there is no default status.
        return status == null ? null : status.getPracticeHostName();
    }

    public static ConfAppProtos.RecordingReminderInfo getRecordingReminderInfo() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        // Null without a default context; otherwise whatever reminder info the context holds.
        return context == null ? null : context.getRecordingReminderInfo();
    }

    public static long getSimuliveCountdown() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        // 0 without a default status; a real countdown of 0 reads the same.
        return status == null ? 0 : status.getSimuliveCountdown();
    }

    public static int getUserCountFlags(boolean includeSelf, boolean includeViewOnly) {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        // Both flags go to the default context unchanged; 0 when there is no context.
        return context == null ? 0 : context.getUserCountFlags(includeSelf, includeViewOnly);
    }

    public static void handleNetworkChanged() {
        // Tells the default status the network changed; nothing happens without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status != null) {
            status.handleNetworkChanged();
        }
    }

    public static boolean hasAnswerPrivilege() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.hasAnswerPrivilege();
    }

    public static boolean hasAttendeesInSession() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.hasAttendeesInSession();
    }

    public static boolean hasInviteLinkPolicy() {
        // Read from the default status, unlike the invite flags read from the context.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.hasInviteLinkPolicy();
    }

    public static boolean hasNoAicPermission() {
        // Note the negation: without a default status this returns false, meaning "has
        // permission", not true.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.hasNoAicPermission();
    }

    public static boolean hasPendingAicRequest() {
        // False without a status, so no pending request is reported.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.hasPendingAicRequest();
    }

    public static boolean isAiCompanionActive() {
        // Runtime state from the default status; isAiCompanionEnabled and isAiCompanionSupported
        // read the context.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isAiCompanionActive();
    }

    public static boolean isAiCompanionEnabled() {
        // Separate from isAICompanionEnabled further down: the two call different context methods
        // and are not interchangeable.
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isAiCompanionEnabled();
    }

    public static boolean isAiCompanionSupported() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isAiCompanionSupported();
    }

    public static boolean isAiFeatureOn() {
        // Reads the status; isAiFeatureRestricted reads the context.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isAiFeatureOn();
    }

    public static boolean isAiFeatureRestricted() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isAiFeatureRestricted();
    }

    public static boolean isAicAssetsControlEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isAicAssetsControlEnabled();
    }

    public static boolean isAicRestricted() {
        // Separate from isAICompanionRestricted and isAiFeatureRestricted: each calls its own
        // context method.
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isAicRestricted();
    }

    public static boolean isAssignBoUserSupported() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isAssignBoUserSupported();
    }

    public static boolean isAttendeeChatToAttendeeAllowed() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isAttendeeChatToAttendeeAllowed();
    }

    public static boolean isAudioControlDisabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isAudioControlDisabled();
    }

    public static boolean isAudioSessionPerInstSupported() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isAudioSessionPerInstSupported();
    }

    public static boolean isAutoReplyAllowed() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isAutoReplyAllowed();
    }

    public static boolean isAutoReplyAvailable() {
        // Status-side availability; isAutoReplyAllowed above reads the context.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isAutoReplyAvailable();
    }

    public static boolean isAvatarRestricted() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isAvatarRestricted();
    }

    public static boolean isBOChatAllowed() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isBOChatAllowed();
    }

    public static boolean isBOStarted() {
        // Default status only; myself being in a breakout room is asked separately by
        // isMyselfInBOMeeting.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isBOStarted();
    }

    public static boolean isBasicPlusMeeting() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isBasicPlusMeeting();
    }

    public static boolean isBulletEmojiEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isBulletEmojiEnabled();
    }

    public static boolean isBulletEmojiMode() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isBulletEmojiMode();
    }

    public static boolean isCacheValid() {
        // Default status decides; false without a status, so no cache counts as valid.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isCacheValid();
    }

    public static boolean isCameraDisabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isCameraDisabled();
    }

    public static boolean isCaptionAlwaysShown() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isCaptionAlwaysShown();
    }

    public static boolean isCaptionDisabledInMeeting() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isCaptionDisabledInMeeting();
    }

    public static boolean isCaptionEnabled() {
        // Context flag only; isClosedCaptionAvailable combines it with a second check.
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isCaptionEnabled();
    }

    public static boolean isCaptionTranslationEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isCaptionTranslationEnabled();
    }

    public static boolean isCaptionsAllowedByServer() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isCaptionsAllowedByServer();
    }

    public static boolean isCaptionsDisabledByHost() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isCaptionsDisabledByHost();
    }

    public static boolean isCaptionsDisabledInMeeting() {
        // Separate from isCaptionDisabledInMeeting above: the two names differ by one letter and
        // call different context methods.
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isCaptionsDisabledInMeeting();
    }

    public static boolean isChatMuteHidden() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isChatMuteHidden();
    }

    public static boolean isClinicalNoteEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isClinicalNoteEnabled();
    }

    public static boolean isClinicalNoteSupported() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isClinicalNoteSupported();
    }

    public static boolean isCloseCaptionBoFeatureOn() {
        // Status-side flag, unlike the caption flags above that read the context.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isCloseCaptionBoFeatureOn();
    }

    public static boolean isClosedCaptionOn() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isClosedCaptionOn();
    }

    public static boolean isCloudRecordingAllowed() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isCloudRecordingAllowed();
    }

    public static boolean isCloudRecordingEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isCloudRecordingEnabled();
    }

    public static boolean isCloudRecordingSummaryAllowed() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isCloudRecordingSummaryAllowed();
    }

    public static boolean isCloudRecordingSummaryOn() {
        // Runtime state from the status; isCloudRecordingSummaryAllowed reads the context.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isCloudRecordingSummaryOn();
    }

    public static boolean isCompanionModeConf() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isCompanionModeConf();
    }

    public static boolean isConfReady() {
        // Without a default status this is false, so the meeting counts as not ready.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isConfReady();
    }

    public static boolean isConfRunning() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isConfRunning();
    }

    public static boolean isCrossBOChatEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isCrossBOChatEnabled();
    }

    public static boolean isCustomEmojiEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isCustomEmojiEnabled();
    }

    public static boolean isCustomTitleEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isCustomTitleEnabled();
    }

    public static boolean isDashboardRestricted() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isDashboardRestricted();
    }

    public static boolean isDisallowModifyAICompanion() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isDisallowModifyAICompanion();
    }

    public static boolean isDocsDisabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isDocsDisabled();
    }

    public static boolean isEmojiPanelEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isEmojiPanelEnabled();
    }

    public static boolean isEnhancedMultiShare() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isEnhancedMultiShare();
    }

    public static boolean isExtendedCaptionStatusEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isExtendedCaptionStatusEnabled();
    }

    public static boolean isFocusModeDisabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isFocusModeDisabled();
    }

    public static boolean isFocusModeSupported() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isFocusModeSupported();
    }

    public static boolean isGRBackStageEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isGRBackStageEnabled();
    }

    public static boolean isGrChatAvailable() {
        // Green-room chat availability from the default status; compare isGroupChatAvailable just
        // below.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isGrChatAvailable();
    }

    public static boolean isGroupChatAvailable() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isGroupChatAvailable();
    }

    public static boolean isHostAiEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isHostAiEnabled();
    }

    public static boolean isHostAvailable() {
        // False without a default status, so the host counts as unavailable.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isHostAvailable();
    }

    public static boolean isIdpVerifyRequired() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isIdpVerifyRequired();
    }

    public static boolean isInBOConf() {
        // Separate from isInBoConf below: the names differ only in case and they call different
        // status methods.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isInBOConf();
    }

    public static boolean isInBORoom() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isInBORoom();
    }

    public static boolean isInBoConf() {
        // Distinct from isInBOConf above; pick the one whose status method matches the need.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isInBoConf();
    }

    public static boolean isInBreakoutRoom() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isInBreakoutRoom();
    }

    public static boolean isInConf() {
        // False without a default status; compare isInMeeting, which calls another status method.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isInConf();
    }

    public static boolean isInMainConf() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isInMainConf();
    }

    public static boolean isInRestrictedMode() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isInRestrictedMode();
    }

    public static boolean isInRoomMode() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isInRoomMode();
    }

    public static boolean isInSimulive() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isInSimulive();
    }

    public static boolean isInSpecialScene() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isInSpecialScene();
    }

    public static boolean isInViewOnlyMode() {
        // Status-side view-only mode; isViewOnly asks the current instance's own user instead.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isInViewOnlyMode();
    }

    public static boolean isIncrementalUserJoinEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isIncrementalUserJoinEnabled();
    }

    public static boolean isInviteLinkAllowed() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isInviteLinkAllowed();
    }

    public static boolean isInviteRestricted() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isInviteRestricted();
    }

    public static boolean isLegacyDisclaimerMode() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isLegacyDisclaimerMode();
    }

    public static boolean isLegalNoticeEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isLegalNoticeEnabled();
    }

    public static boolean isLiveNotesSupported() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isLiveNotesSupported();
    }

    public static boolean isLiveStreamEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isLiveStreamEnabled();
    }

    public static boolean isLiveStreamReadOnly() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isLiveStreamReadOnly();
    }

    public static boolean isLiveStreamUserNameHidden() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isLiveStreamUserNameHidden();
    }

    public static boolean isLiveTranscriptOn() {
        // Status-side state; the transcript restrictions below read the context.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isLiveTranscriptOn();
    }

    public static boolean isLiveTranscriptRequestDisabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isLiveTranscriptRequestDisabled();
    }

    public static boolean isLiveTranscriptRestricted() {
        // Separate from isLiveTranscriptionRestricted just below: each calls its own context
        // method.
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isLiveTranscriptRestricted();
    }

    public static boolean isLiveTranscriptionRestricted() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isLiveTranscriptionRestricted();
    }

    public static boolean isLocalLiveStreamRestricted() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isLocalLiveStreamRestricted();
    }

    public static boolean isLttEnabledForUser() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isLttEnabledForUser();
    }

    public static boolean isLttRestricted() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isLttRestricted();
    }

    public static boolean isLttSessionActive() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        // Default status decides whether a session is active; false without a status.
        return status != null && status.isLttSessionActive();
    }

    public static boolean isMdmPromptExempt() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isMdmPromptExempt();
    }

    public static boolean isMediaStreamEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isMediaStreamEnabled();
    }

    public static boolean isMeetingConnectorMode() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isMeetingConnectorMode();
    }

    public static boolean isMeetingCustomHost() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isMeetingCustomHost();
    }

    public static boolean isMeetingHost() {
        // Asks the default status, not myself of the current instance as isHost() does, so the two
        // can disagree while another instance is current.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isMeetingHost();
    }

    public static boolean isMeetingQAEnabled() {
        // Separate from isMeetingQaEnabled below: the names differ only in case and they call
        // different context methods.
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isMeetingQAEnabled();
    }

    public static boolean isMeetingQaEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isMeetingQaEnabled();
    }

    public static boolean isMeetingQueryEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isMeetingQueryEnabled();
    }

    public static boolean isMeetingQueryOn() {
        // Status-side flag; isMeetingQueryEnabled above reads the context.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isMeetingQueryOn();
    }

    public static boolean isMuteAllDisabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isMuteAllDisabled();
    }

    public static boolean isMyselfInBOMeeting() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isMyselfInBOMeeting();
    }

    public static boolean isNameTagEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isNameTagEnabled();
    }

    public static boolean isNewBOEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isNewBOEnabled();
    }

    public static boolean isNonStandardSimulive() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isNonStandardSimulive();
    }

    public static boolean isNotesFeatureDisabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isNotesFeatureDisabled();
    }

    public static boolean isOriginalHost() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isOriginalHost();
    }

    public static boolean isPollRandomOrderEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isPollRandomOrderEnabled();
    }

    public static boolean isPollShowOneQuestionEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isPollShowOneQuestionEnabled();
    }

    public static boolean isPollingAnswerRequired() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isPollingAnswerRequired();
    }

    public static boolean isPollingEditingEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isPollingEditingEnabled();
    }

    public static boolean isPollingPagingMode() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isPollingPagingMode();
    }

    public static boolean isPpmMeeting() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isPpmMeeting();
    }

    public static boolean isPrivilegedUser(int confInstType, long userId) {
        // Per-instance overload: asks the given instance's status object about this user; the
        // no-argument isPrivilegedUser asks the default status about the meeting instead.
        IConfStatus status = ConfInstMgr.getInstance().getConfInst(confInstType).getConfStatusObj();
        return status != null && status.isPrivilegedUser(userId);
    }

    public static boolean isQAOff() {
        // Separate from isQandaOff below; each calls its own status method.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isQAOff();
    }

    public static boolean isQaAvailable() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isQaAvailable();
    }

    public static boolean isQaEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isQaEnabled();
    }

    public static boolean isQandaOff() {
        // Distinct from isQAOff above; false without a default status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isQandaOff();
    }

    public static boolean isQueryEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isQueryEnabled();
    }

    public static boolean isQueryStarted() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isQueryStarted();
    }

    public static boolean isQuestionsEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isQuestionsEnabled();
    }

    public static boolean isQuestionsOn() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isQuestionsOn();
    }

    public static boolean isQuizEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isQuizEnabled();
    }

    public static boolean isReactionSupported() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isReactionSupported();
    }

    public static boolean isRecipientChangeAllowed() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isRecipientChangeAllowed();
    }

    public static boolean isRecipientFixed() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isRecipientFixed();
    }

    public static boolean isRecordRequestEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isRecordRequestEnabled();
    }

    public static boolean isRecordSupported() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isRecordSupported();
    }

    public static boolean isRecordingOn() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isRecordingOn();
    }

    public static boolean isRecordingVisible() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isRecordingVisible();
    }

    public static boolean isRequestHostRecordEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isRequestHostRecordEnabled();
    }

    public static boolean isResubscribeMode() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isResubscribeMode();
    }

    public static boolean isSameParentGroup(long parentUserId, long userId) {
        // Both ids are handed to the default status unchanged; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isSameParentGroup(parentUserId, userId);
    }

    public static boolean isScreenShareLimited() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isScreenShareLimited();
    }

    public static boolean isScrollLockedByConf() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isScrollLockedByConf();
    }

    public static boolean isShareLocked() {
        // Status-side lock; isShareRestricted just below reads the context.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isShareLocked();
    }

    public static boolean isShareRestricted() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isShareRestricted();
    }

    public static boolean isShareSyncDisabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isShareSyncDisabled();
    }

    public static boolean isShowCorrectAnswerToAll() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isShowCorrectAnswerToAll();
    }

    public static boolean isSignLanguageInterpretationEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isSignLanguageInterpretationEnabled();
    }

    public static boolean isSilentModeEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isSilentModeEnabled();
    }

    public static boolean isSilentModeRestricted() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isSilentModeRestricted();
    }

    public static boolean isSimuliveAllowed() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isSimuliveAllowed();
    }

    public static boolean isSimuliveAudioVideoUnavailable() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isSimuliveAudioVideoUnavailable();
    }

    public static boolean isSimuliveEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isSimuliveEnabled();
    }

    public static boolean isSimuliveHost() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isSimuliveHost();
    }

    public static boolean isSimuliveOn() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isSimuliveOn();
    }

    public static boolean isSimuliveRestricted() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isSimuliveRestricted();
    }

    public static boolean isSimuliveScheduled() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isSimuliveScheduled();
    }

    public static boolean isSimuliveSession() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isSimuliveSession();
    }

    public static boolean isSimuliveWebinar() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isSimuliveWebinar();
    }

    public static boolean isSipOff() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isSipOff();
    }

    public static boolean isSmartRecordingAvailable() {
        // Status-side availability; isSmartRecordingEnabled near the top also reads the status,
        // through a different method.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isSmartRecordingAvailable();
    }

    public static boolean isSmartSummaryEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isSmartSummaryEnabled();
    }

    public static boolean isSmartSummaryOn() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isSmartSummaryOn();
    }

    public static boolean isSpeakingLanguageSelectable() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isSpeakingLanguageSelectable();
    }

    public static boolean isStopAiCompanionAllowed() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isStopAiCompanionAllowed();
    }

    public static boolean isStopQueryDismissable() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isStopQueryDismissable();
    }

    public static boolean isSummaryEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isSummaryEnabled();
    }

    public static boolean isSummaryNoticeEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isSummaryNoticeEnabled();
    }

    public static boolean isSummaryOn() {
        // Default status view of the summary; isSummaryStarted reads a separate flag in shared
        // storage.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isSummaryOn();
    }

    public static boolean isSummaryStarted() {
        // Reads the shared multi-instance storage, not ConfInstMgr, so it works without any
        // conference context; written by setSummaryStarted.
        return ConfMultiInstStorageManagerForJava.getSharedStorage().isSummaryStarted();
    }

    public static boolean isSummarySupported() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isSummarySupported();
    }

    public static boolean isSupportTurnOffAI() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isSupportTurnOffAI();
    }

    public static boolean isSwitchSceneDisabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isSwitchSceneDisabled();
    }

    public static boolean isTalkDisabled() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isTalkDisabled();
    }

    public static boolean isTranscriptionEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isTranscriptionEnabled();
    }

    public static boolean isTranscriptionViewable() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isTranscriptionViewable();
    }

    public static boolean isUserInGroup(int confInstType, long userId) {
        // Per-instance check through that instance's status object; false when it has none.
        IConfStatus status = ConfInstMgr.getInstance().getConfInst(confInstType).getConfStatusObj();
        return status != null && status.isUserInGroup(userId);
    }

    public static boolean isUserMatched(int confInstType, long userId) {
        // Per-instance check through that instance's status object; false when it has none.
        IConfStatus status = ConfInstMgr.getInstance().getConfInst(confInstType).getConfStatusObj();
        return status != null && status.isUserMatched(userId);
    }

    public static boolean isVideoRestricted() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isVideoRestricted();
    }

    public static boolean isViewOnlyTelephonyCountEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isViewOnlyTelephonyCountEnabled();
    }

    public static boolean isVoiceRecorderMode() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isVoiceRecorderMode();
    }

    public static boolean isVoiceRecording() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isVoiceRecording();
    }

    public static boolean isWaitingForHost() {
        // False without a default status, so no wait for the host is reported.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isWaitingForHost();
    }

    public static boolean isWaitingForSimulive() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isWaitingForSimulive();
    }

    public static boolean isWaitingWebinarStart() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isWaitingWebinarStart();
    }

    public static boolean isWebinarAttendee() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isWebinarAttendee();
    }

    public static boolean isWebinarEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isWebinarEnabled();
    }

    public static boolean isWebinarMode() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isWebinarMode();
    }

    public static boolean isWebinarQa() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isWebinarQa();
    }

    public static boolean isWebinarQaMode() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isWebinarQaMode();
    }

    public static boolean isZappEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isZappEnabled();
    }

    public static boolean isZappEntryBlocked() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isZappEntryBlocked();
    }

    public static boolean isZappEntryRestricted() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isZappEntryRestricted();
    }

    public static boolean needShowNewBORoomSelect() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.needShowNewBORoomSelect();
    }

    public static void replyStartSummaryRequest(String requestId, long requestUserId, boolean agree) {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status != null) {
            // Passes the request id, requester and answer to the default status; the reply is
            // dropped when there is none.
            status.replyStartSummaryRequest(requestId, requestUserId, agree);
        }
    }

    public static void respondQueryRequest(String requestId, long senderId, boolean agree) {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status != null) {
            // Forwards the answer to the default status; dropped when there is none.
            status.respondQueryRequest(requestId, senderId, agree);
        }
    }

    public static void setExpectSetting(int expectSetting) {
        // Hands the value to the default status; nothing happens without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status != null) {
            status.setExpectSetting(expectSetting);
        }
    }

    public static void setRecommendQuerySettingId(int settingId) {
        // Passes the id to the default status; nothing happens without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status != null) {
            status.setRecommendQuerySettingId(settingId);
        }
    }

    public static void setSmartSummaryEnabled(boolean enabled) {
        // Setter on the default status; skipped when there is none.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status != null) {
            status.setSmartSummaryEnabled(enabled);
        }
    }

    public static void setSummaryStarted(boolean summaryStarted) {
        // Writes the shared-storage flag that isSummaryStarted reads; it does not touch the
        // conference status.
        ConfMultiInstStorageManagerForJava.getSharedStorage().setSummaryStarted(summaryStarted);
    }

    public static void setTranscriptEnabled(boolean enabled) {
        // Setter on the default status; skipped when there is none.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status != null) {
            status.setTranscriptEnabled(enabled);
        }
    }

    public static boolean shouldClearAicOption256() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.shouldClearAicOption256();
    }

    public static boolean shouldHideConfPanels() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.shouldHideConfPanels();
    }

    public static boolean shouldHideRecordPermissionCheckBox() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.shouldHideRecordPermissionCheckBox();
    }

    public static boolean shouldHideSwitchSceneButton() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.shouldHideSwitchSceneButton();
    }

    public static boolean shouldIncludeViewOnlyUsers() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.shouldIncludeViewOnlyUsers();
    }

    public static boolean shouldNotifyAttendeeGone(int confInstType) {
        // Asks the given instance's status object; false when that instance has none.
        IConfStatus status = ConfInstMgr.getInstance().getConfInst(confInstType).getConfStatusObj();
        return status != null && status.shouldNotifyAttendeeGone();
    }

    public static boolean shouldSkipRecordingReminder() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.shouldSkipRecordingReminder();
    }

    public static boolean shouldSkipUser(int confInstType, long userId) {
        // Per-instance check for one user; false without that instance's status object, so nobody
        // is skipped.
        IConfStatus status = ConfInstMgr.getInstance().getConfInst(confInstType).getConfStatusObj();
        return status != null && status.shouldSkipUser(userId);
    }

    public static boolean shouldSuppressAicTips() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.shouldSuppressAicTips();
    }

    public static boolean shouldUseDefaultConfInst() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.shouldUseDefaultConfInst();
    }

    public static boolean showAllFailoverUsers() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.showAllFailoverUsers();
    }

    public static boolean stopLocalLiveStream(long nodeId, ConfAppProtos.CmmLocalLiveStreamInfo info) {
        // No null guard: goes straight to the default instance and returns its result.
        return ConfInstMgr.getInstance().getDefaultConfInst().stopLocalLiveStream(nodeId, info);
    }

    public static void stopLiveStream() {
        // Acts on the default status; nothing happens without one, and nothing reports it.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status != null) {
            status.stopLiveStream();
        }
    }

    public static void turnOnSmartRecording() {
        // Acts on the default status; dropped when there is none.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status != null) {
            status.turnOnSmartRecording();
        }
    }

    public static boolean useBlackLeaveBtn() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.useBlackLeaveBtn();
    }

    public static boolean isSummaryRestricted() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isSummaryRestricted();
    }

    public static boolean isSimuliveMeeting() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isSimuliveMeeting();
    }

    public static boolean isMeetingQuestionsStarted() {
        // Status-side state; isMeetingQueryStarted below asks a different status method.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isMeetingQuestionsStarted();
    }

    public static boolean isWallpaperTipSuppressed() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isWallpaperTipSuppressed();
    }

    public static boolean isSurvivabilityMode() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isSurvivabilityMode();
    }

    public static boolean isSimuliveNotStarted() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isSimuliveNotStarted();
    }

    public static boolean isSimuliveLive() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isSimuliveLive();
    }

    public static boolean isSimuliveCountingDown() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isSimuliveCountingDown();
    }

    public static boolean isNewLiveStreamEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isNewLiveStreamEnabled();
    }

    public static boolean isMeetingQuestionsStopped() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isMeetingQuestionsStopped();
    }

    public static boolean isMeetingQueryStarted() {
        // Separate from isQueryStarted: each calls its own status method.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isMeetingQueryStarted();
    }

    public static boolean isLidUpdateBlocked() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isLidUpdateBlocked();
    }

    public static boolean isCanShowAI() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isCanShowAI();
    }

    public static boolean isArchiveReminderDisabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isArchiveReminderDisabled();
    }

    public static boolean isAppsFeatureEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isAppsFeatureEnabled();
    }

    public static boolean isAiDisclaimerNeeded() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isAiDisclaimerNeeded();
    }

    public static boolean isAICompanionRestricted() {
        // Separate from isAicRestricted and isAiFeatureRestricted; each calls its own context
        // method.
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isAICompanionRestricted();
    }

    public static boolean isAICompanionEnabled() {
        // Separate from isAiCompanionEnabled earlier: the names differ only in case and they call
        // different context methods.
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isAICompanionEnabled();
    }

    public static boolean canStopProctoringMode() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.canStopProctoringMode();
    }

    public static boolean canShowSimuliveSheet() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.canShowSimuliveSheet();
    }

    public static boolean canShowApps() {
        // Default status decides; false without a status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.canShowApps();
    }

    public static boolean isInMeeting() {
        // Default status decides; compare isInConf, which calls another status method.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isInMeeting();
    }

    public static boolean isPrivilegedUser() {
        // Meeting-wide check on the default status, unlike the per-instance overload that takes a
        // user id.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isPrivilegedUser();
    }

    public static boolean needShowSummaryDisclaimer(boolean summaryStarted) {
        // The caller's summary-started value is passed in, for example from isSummaryStarted;
        // false without a default status.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.needShowSummaryDisclaimer(summaryStarted);
    }

    public static boolean hasConfFeature(int feature) {
        // The feature number goes to the default context unchanged; false without a context.
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.hasConfFeature(feature);
    }

    public static ConfAppProtos.AICompanionStatusWhenHostCohostJoin getAICompanionStatusWhenHostCohostJoin() {
        // Null without a default status; otherwise whatever status object the default status
        // returns.
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status == null ? null : status.getAICompanionStatusWhenHostCohostJoin();
    }

    public static boolean isViewOnly() {
        // Asks myself of the current instance; compare isInViewOnlyMode, which asks the default
        // status.
        CmmUser myself = getMyself();
        return myself != null && myself.isViewOnlyUser();
    }

    /** The join link put into an invitation: empty when the app hides the meeting's invite link. */
    public static String getInviteJoinUrl(@Nullable android.content.Context context, @Nullable String joinMeetingUrlForInvite) {
        // A null link and a hidden link both give an empty string; a non-null link is otherwise
        // returned unchanged.
        if (joinMeetingUrlForInvite == null || com.belrozo.videobox.sdk.ConfSdkManager.getInstance().isInviteLinkHidden()) {
            return "";
        }
        return joinMeetingUrlForInvite;
    }

    /** Whether joining and leaving users are named on screen: the "show join/leave tips" setting (policy 444). */
    public static boolean canShowUserName() {
        // The policy is queried on every call and its result read directly; nothing is cached
        // here.
        return com.belrozo.videobox.util.ZMPolicyDataHelper.getInstance().queryBooleanPolicy(444).getResult();
    }

    /** Closed captions can be used in this meeting: the meeting has captions and they are not disabled in it. */
    public static boolean isClosedCaptionAvailable() {
        // The second check runs only when the default context reports captions enabled; a missing
        // context short-circuits to false.
        return isCaptionEnabled() && CaptionHelper.isCaptionsEnabled();
    }

    /** Whether the webinar Q&A buddy of that node has the given role (0 panelist, 1 attendee); false without such a buddy. */
    public static boolean isBuddyRole(int role, long nodeId) {
        // The buddy comes from the default instance's Q&A component by node id only, with no jid
        // fallback; a missing component or buddy gives false.
        ZoomQABuddy buddy = getBuddyByNodeId(nodeId);
        return buddy != null && buddy.getRole() == role;
    }
}

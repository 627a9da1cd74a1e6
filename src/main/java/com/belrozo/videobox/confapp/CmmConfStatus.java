/*
 * Wraps one native conference-status object, known only by a long handle, behind the
 * IDefaultConfStatus interface plus a few extra public queries. Every method passes the stored
 * handle first, followed by its own arguments in the same order, to a private native counterpart
 * whose name ends in Impl. Most methods return that counterpart's result unchanged. Four getters
 * instead receive a byte array and turn it into a ConfAppProtos message through parseFrom, mapping
 * null, empty or failing input to null. The only Java-side state is the handle, so every answer is
 * read afresh from native code on each call. Two calls in a row can therefore disagree if the
 * native state changes between them.
 */
package com.belrozo.videobox.confapp;

import android.content.Context;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import java.util.List;

/**
 * The native conference app's status of one conference instance, bound to its native object by handle.
 * Proto results travel as bytes; bytes that do not parse give null.
 */
public class CmmConfStatus implements IDefaultConfStatus {

    /**
     * Opaque handle that picks out the native object; final, assigned once in the constructor and
     * sent as the first argument of every native call. Nothing in this class ever reads it for any
     * other purpose or releases it, so the native object's lifetime is not handled here.
     */
    private final long mNativeHandle;

    /**
     * Stores the handle without validating it; a zero or stale value is not detected here and is
     * handed as is to each native call made through this instance.
     */
    public CmmConfStatus(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    @Override
    public int getCMAOptions() {
        // The int comes straight from native with no mapping; its meaning is defined on the native
        // side, so any caller switching on it must follow those definitions.
        return getCMAOptionsImpl(mNativeHandle);
    }

    @Override
    public boolean hasCMAInProgress() {
        // Nothing is cached on the Java side, so each call asks native code again and may return a
        // different answer than the previous call.
        return hasCMAInProgressImpl(mNativeHandle);
    }

    @Override
    public void setShowBandwidthLimitAgain(boolean show) {
        // Pairs with getShowBandwidthLimitAgain below; this setter returns nothing, so a caller
        // wanting to confirm the change has to read it back through that getter.
        setShowBandwidthLimitAgainImpl(mNativeHandle, show);
    }

    @Override
    public boolean sendLeaveCompanionModeRequest(long leavingUserNodeId) {
        // The node id goes through unchecked, so any long, including 0 or a negative value,
        // reaches native code; failure shows only as the returned boolean, never as an exception
        // from this layer.
        return sendLeaveCompanionModeRequestImpl(mNativeHandle, leavingUserNodeId);
    }

    @Override
    public boolean sendLeaveCompanionModeResponse(boolean accept, long confirmingUserNodeId) {
        // Forwards accept before the node id, matching the native declaration; the two have
        // different types, so swapping them would not compile.
        return sendLeaveCompanionModeResponseImpl(mNativeHandle, accept, confirmingUserNodeId);
    }

    @Override
    public boolean isBandwidthLimitEnabled() {
        return isBandwidthLimitEnabledImpl(mNativeHandle);
    }

    @Override
    public MyBandwidthLimitInfo getMyBandwidthLimitInfo() {
        // Returns the MyBandwidthLimitInfo object that native code builds, passed back with no
        // copy and no replacement of null here.
        return getMyBandwidthLimitInfoImpl(mNativeHandle);
    }

    @Override
    public boolean getShowBandwidthLimitAgain() {
        // Read side of setShowBandwidthLimitAgain; both calls go through the same handle, so they
        // address the same native object.
        return getShowBandwidthLimitAgainImpl(mNativeHandle);
    }

    @Override
    public boolean isMeetingArchivingFailed() {
        return isMeetingArchivingFailedImpl(mNativeHandle);
    }

    @Override
    public boolean isShareDisabledByInfoBarrier() {
        return isShareDisabledByInfoBarrierImpl(mNativeHandle);
    }

    @Override
    public boolean isCCEditorAssigned() {
        return isCCEditorAssignedImpl(mNativeHandle);
    }

    @Override
    public boolean isAvatarAllowed() {
        return isAvatarAllowedImpl(mNativeHandle);
    }

    @Override
    public boolean isInPracticeSession() {
        return isInPracticeSessionImpl(mNativeHandle);
    }

    @Override
    public int getAttendeeVideoLayoutMode() {
        // An int code from native, not translated here; getAttendeeVideoControlMode further down
        // is a separate native call, so the two values are not derived from each other in Java.
        return getAttendeeVideoLayoutModeImpl(mNativeHandle);
    }

    @Override
    public void setLiveLayoutMode(boolean shown) {
        // The flag is forwarded unchanged and nothing is returned, so success cannot be seen by
        // the caller through this method.
        setLiveLayoutModeImpl(mNativeHandle, shown);
    }

    @Override
    public boolean isMyself(long userId) {
        // The user id is passed without any range or sign check; which ids count as the local user
        // is decided entirely in native code.
        return isMyselfImpl(mNativeHandle, userId);
    }

    @Override
    public boolean hasHostinMeeting() {
        return hasHostinMeetingImpl(mNativeHandle);
    }

    @Override
    public boolean isMeetingAlreadyExtend() {
        return isMeetingAlreadyExtendImpl(mNativeHandle);
    }

    @Override
    public ConfAppProtos.AutoReplyInfo getSimuliveWebinarAutoReplyStatus() {
        // The native side hands back serialized bytes rather than a Java object; they are parsed
        // here, on the calling thread.
        byte[] bytes = getSimuliveWebinarAutoReplyStatusImpl(mNativeHandle);
        try {
            // Null and zero-length arrays are both turned into null before parseFrom runs, so an
            // empty array never reaches the parser and callers cannot tell no data from an empty
            // message.
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.AutoReplyInfo.parseFrom(bytes);
        } catch (Exception e) {
            // Any exception from parsing is caught, not only malformed-input ones, and reported as
            // null; callers must null-check the result instead of expecting an exception.
            return null;
        }
    }

    @Override
    public long getFreeMeetingElapsedTimeInSecs() {
        // The long is returned unscaled; no unit conversion or clamping happens on the Java side.
        return getFreeMeetingElapsedTimeInSecsImpl(mNativeHandle);
    }

    @Override
    public boolean agreeQueryDisclaimer(boolean agree) {
        // Unlike agreeArchivingDisclaimer further down, this variant takes the user's choice as an
        // argument and forwards it unchanged.
        return agreeQueryDisclaimerImpl(mNativeHandle, agree);
    }

    @Override
    public int getAttendeeVideoControlMode() {
        return getAttendeeVideoControlModeImpl(mNativeHandle);
    }

    @Override
    public void hangUp() {
        // Returns nothing, so the caller gets no indication here of whether the native side acted
        // on the request.
        hangUpImpl(mNativeHandle);
    }

    @Override
    public boolean isLobbyStart() {
        return isLobbyStartImpl(mNativeHandle);
    }

    @Override
    public List<LiveStreamChannelItem> getLiveChannelsList() {
        // Whatever list native code builds is handed back directly; this layer makes no copy and
        // does not replace null with an empty list.
        return getLiveChannelsListImpl(mNativeHandle);
    }

    @Override
    public int getLiveTranscriptionStatus() {
        // Status codes come from native as plain ints with no translation here.
        return getLiveTranscriptionStatusImpl(mNativeHandle);
    }

    @Override
    public boolean isSmartRecordingEnabled() {
        return isSmartRecordingEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isSmartRecordingEntranceEnabled() {
        // A separate native query from isSmartRecordingEnabled above; neither value is computed
        // from the other in Java.
        return isSmartRecordingEntranceEnabledImpl(mNativeHandle);
    }

    @Override
    public int getMeetingQueryStatus() {
        // Read as an int code, while changeMeetingQueryStatus further down writes a boolean; any
        // mapping between the two lives in native code.
        return getMeetingQueryStatusImpl(mNativeHandle);
    }

    @Override
    public boolean isNDIBroadcasting() {
        return isNDIBroadcastingImpl(mNativeHandle);
    }

    /** Whether audio is being broadcast to the meeting (and its breakout rooms). */
    public boolean isAudioBroadcasting() {
        // Carries no @Override, unlike most neighbours; it is public, so callers holding this
        // concrete type can still reach it.
        return isAudioBroadcastingImpl(mNativeHandle);
    }

    @Override
    public long getAicOption() {
        // The long option is passed back unchanged; acknowledgeAicStatus and applyAicOption
        // further down accept a value of the same long type.
        return getAicOptionImpl(mNativeHandle);
    }

    @Override
    public boolean isCMRInConnecting() {
        return isCMRInConnectingImpl(mNativeHandle);
    }

    @Override
    public long getExtendMeetingRemainTimeInSecs() {
        // Returned as native supplies it, unscaled and unchecked; a zero or negative value is not
        // filtered here.
        return getExtendMeetingRemainTimeInSecsImpl(mNativeHandle);
    }

    @Override
    public void changeSimuliveWebinarAutoReplyStatus(boolean enable, String reply) {
        // The reply string is forwarded even when enable is false, and is not checked for null or
        // emptiness on the Java side.
        changeSimuliveWebinarAutoReplyStatusImpl(mNativeHandle, enable, reply);
    }

    @Override
    public int getAttendeeChatPriviledge() {
        return getAttendeeChatPriviledgeImpl(mNativeHandle);
    }

    @Override
    public int getPanelistChatPrivilege() {
        return getPanelistChatPrivilegeImpl(mNativeHandle);
    }

    @Override
    public void setLangcode(String langCode) {
        // The language code is forwarded as is; no format check or null check happens here.
        setLangcodeImpl(mNativeHandle, langCode);
    }

    @Override
    public boolean isHostCoHost() {
        return isHostCoHostImpl(mNativeHandle);
    }

    @Override
    public boolean isLiveUnencrypted() {
        return isLiveUnencryptedImpl(mNativeHandle);
    }

    @Override
    public boolean isDialIn() {
        return isDialInImpl(mNativeHandle);
    }

    @Override
    public boolean isAICompanionIndicatorActive() {
        return isAICompanionIndicatorActiveImpl(mNativeHandle);
    }

    @Override
    public boolean isLiveOn() {
        return isLiveOnImpl(mNativeHandle);
    }

    @Override
    public boolean isLiveConnecting() {
        return isLiveConnectingImpl(mNativeHandle);
    }

    @Override
    public boolean isNonHostLocked() {
        return isNonHostLockedImpl(mNativeHandle);
    }

    @Override
    public boolean requestRealNameAuthSMS(String countryCode, String phoneNumber) {
        // Country code and phone number are passed in that order without validation; the boolean
        // is native's answer to whether the request was accepted.
        return requestRealNameAuthSMSImpl(mNativeHandle, countryCode, phoneNumber);
    }

    @Override
    public boolean onUserConfirmRealNameAuth(String countryCode, String phoneNumber, String verifyCode) {
        // Takes the same two strings as requestRealNameAuthSMS plus the verify code, all forwarded
        // unchecked in the same order.
        return onUserConfirmRealNameAuthImpl(mNativeHandle, countryCode, phoneNumber, verifyCode);
    }

    @Override
    public boolean isRemoteAdminExisting() {
        return isRemoteAdminExistingImpl(mNativeHandle);
    }

    @Override
    public boolean isAssistantAdminExisting() {
        return isAssistantAdminExistingImpl(mNativeHandle);
    }

    @Override
    public int getWebinarMaxShareCount() {
        // The count is whatever native returns; no lower or upper bound is enforced here.
        return getWebinarMaxShareCountImpl(mNativeHandle);
    }

    @Override
    public boolean agreeArchivingDisclaimer() {
        // Takes no argument, unlike agreeQueryDisclaimer, so it can only signal agreement and
        // never a refusal.
        return agreeArchivingDisclaimerImpl(mNativeHandle);
    }

    @Override
    public boolean agreeZoomPhoneACRDisclaimer() {
        return agreeZoomPhoneACRDisclaimerImpl(mNativeHandle);
    }

    @Override
    public void hangUpZoomPhone(int callerId) {
        // The int id is forwarded unchanged; the method returns nothing, so a rejected id is not
        // reported back.
        hangUpZoomPhoneImpl(mNativeHandle, callerId);
    }

    @Override
    public boolean requestExtendMeeting() {
        // Returns native's boolean for the request, while cancelExtendMeeting below returns
        // nothing, so only the request side reports an outcome.
        return requestExtendMeetingImpl(mNativeHandle);
    }

    @Override
    public void cancelExtendMeeting() {
        cancelExtendMeetingImpl(mNativeHandle);
    }

    @Override
    public void sendZoomPhoneDTMFNumber(int width, int height) {
        // Both ints are forwarded in the order received, with no range check on either.
        sendZoomPhoneDTMFNumberImpl(mNativeHandle, width, height);
    }

    @Override
    public boolean turnOnAICompanion(int mask) {
        // The mask is forwarded unchanged; any bit combination reaches native code without
        // validation here.
        return turnOnAICompanionImpl(mNativeHandle, mask);
    }

    @Override
    public boolean turnOffAICompanionByHostCohost(int mask, boolean recursive) {
        // Forwards mask then the recursive flag in that order; the host or co-host variant and the
        // attendee variant below call different natives with the same argument shapes.
        return turnOffAICompanionByHostCohostImpl(mNativeHandle, mask, recursive);
    }

    @Override
    public boolean turnOffAICompanionByAttendee(int mask, boolean recursive) {
        // Same argument order as turnOffAICompanionByHostCohost, but bound to its own native, so
        // the two can behave differently.
        return turnOffAICompanionByAttendeeImpl(mNativeHandle, mask, recursive);
    }

    @Override
    public boolean changeMeetingQueryStatus(boolean enabled) {
        // The boolean result is native's answer; the status can be read back through
        // getMeetingQueryStatus, which returns an int.
        return changeMeetingQueryStatusImpl(mNativeHandle, enabled);
    }

    public boolean isCallingOut() {
        // Not annotated @Override, so it is public on this class whether or not the interface
        // declares it.
        return isCallingOutImpl(mNativeHandle);
    }

    @Override
    public boolean startCallOut(String phoneNumber) {
        // The phone number is not checked for null or format here; isCallingOut above queries
        // native state separately rather than remembering this call.
        return startCallOutImpl(mNativeHandle, phoneNumber);
    }

    @Override
    public boolean isHost() {
        return isHostImpl(mNativeHandle);
    }

    @Override
    public boolean isBOModerator() {
        return isBOModeratorImpl(mNativeHandle);
    }

    @Override
    public ConfAppProtos.AICompanionNotice getAICompanionNotice() {
        byte[] bytes = getAICompanionNoticeImpl(mNativeHandle);
        try {
            // Same null mapping as getSimuliveWebinarAutoReplyStatus: null, empty or unparseable
            // bytes all give null.
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.AICompanionNotice.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public ConfAppProtos.CmmIndicatorInfo getIndicatorInfo(String tabId) {
        // The tab id string travels to native along with the handle; the bytes that come back are
        // parsed exactly as in the other message getters.
        byte[] bytes = getIndicatorInfoImpl(mNativeHandle, tabId);
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.CmmIndicatorInfo.parseFrom(bytes);
        } catch (Exception e) {
            // A parse failure for one tab id yields null rather than an exception, so a caller
            // iterating over tabs is not interrupted.
            return null;
        }
    }

    public boolean isLandscape(Context activity) {
        // Passes the Android Context across to native together with the handle; the signature
        // accepts any Context, and it is not null-checked here.
        return isLandscapeImpl(mNativeHandle, activity);
    }

    public boolean isConfConnected() {
        return isConfConnectedImpl(mNativeHandle);
    }

    @Override
    public void acknowledgeAicStatus(long aicOption) {
        // The long option is forwarded unchanged; unlike applyAicOption below, nothing is
        // returned.
        acknowledgeAicStatusImpl(mNativeHandle, aicOption);
    }

    @Override
    public boolean applyAicOption(long aicOption) {
        // Returns native's boolean, so a caller can tell whether the option was applied, which
        // acknowledgeAicStatus does not allow.
        return applyAicOptionImpl(mNativeHandle, aicOption);
    }

    @Override
    public void applyFeature(int feature) {
        // The feature int is forwarded with no range check and no result.
        applyFeatureImpl(mNativeHandle, feature);
    }

    @Override
    public void applyRecommendedSetting(int queryId) {
        // The query id is forwarded as received; the method returns nothing.
        applyRecommendedSettingImpl(mNativeHandle, queryId);
    }

    @Override
    public boolean canAskAicQuestions() {
        return canAskAicQuestionsImpl(mNativeHandle);
    }

    /** Whether an attendee may chat to the user with this node id. */
    public boolean canAttendeeChatTo(long nodeId) {
        // The node id is forwarded unchanged; canAttendeeChatToEveryone is its own native query
        // and is not computed from this one.
        return canAttendeeChatToImpl(mNativeHandle, nodeId);
    }

    @Override
    public boolean canAttendeeChatToEveryone() {
        return canAttendeeChatToEveryoneImpl(mNativeHandle);
    }

    @Override
    public boolean canAuthenticateIdp() {
        return canAuthenticateIdpImpl(mNativeHandle);
    }

    @Override
    public boolean canDeleteCloudRecording() {
        return canDeleteCloudRecordingImpl(mNativeHandle);
    }

    @Override
    public boolean canEndMeeting() {
        return canEndMeetingImpl(mNativeHandle);
    }

    @Override
    public boolean canHandleAicRequest() {
        return canHandleAicRequestImpl(mNativeHandle);
    }

    @Override
    public boolean canInvite() {
        return canInviteImpl(mNativeHandle);
    }

    @Override
    public boolean canManageAic() {
        return canManageAicImpl(mNativeHandle);
    }

    @Override
    public boolean canManageGR() {
        return canManageGRImpl(mNativeHandle);
    }

    @Override
    public boolean canRequestAic() {
        return canRequestAicImpl(mNativeHandle);
    }

    @Override
    public boolean canRequestHostRecord() {
        return canRequestHostRecordImpl(mNativeHandle);
    }

    @Override
    public boolean canShowEmojiPanel() {
        return canShowEmojiPanelImpl(mNativeHandle);
    }

    @Override
    public boolean canShowUpgrade() {
        return canShowUpgradeImpl(mNativeHandle);
    }

    @Override
    public boolean canStartSimulive() {
        return canStartSimuliveImpl(mNativeHandle);
    }

    @Override
    public boolean canStopLiveStream() {
        return canStopLiveStreamImpl(mNativeHandle);
    }

    @Override
    public boolean enableMeetingQuery(boolean enable) {
        // Returns native's boolean; isMeetingQueryOn further down is a separate read, so this
        // result is not cached for it.
        return enableMeetingQueryImpl(mNativeHandle, enable);
    }

    @Override
    public boolean enableMeetingSummary(boolean enable) {
        return enableMeetingSummaryImpl(mNativeHandle, enable);
    }

    @Override
    public void enterSimuliveWebinar() {
        enterSimuliveWebinarImpl(mNativeHandle);
    }

    @Override
    public int getConfUserCount() {
        // Counts come from native as ints; getConfUserCount and getParticipantCount are separate
        // calls and may differ.
        return getConfUserCountImpl(mNativeHandle);
    }

    @Override
    public int getParticipantCount() {
        return getParticipantCountImpl(mNativeHandle);
    }

    @Override
    public int[] getParticipantCounts() {
        // The array from native is returned without a length check or copy, so callers cannot
        // assume a fixed size or non-null result.
        return getParticipantCountsImpl(mNativeHandle);
    }

    @Override
    public String getPracticeHostName() {
        // The string is handed back as native supplies it; null is not replaced here.
        return getPracticeHostNameImpl(mNativeHandle);
    }

    @Override
    public long getSimuliveCountdown() {
        // Returned unscaled; no unit is applied on the Java side.
        return getSimuliveCountdownImpl(mNativeHandle);
    }

    @Override
    public void handleNetworkChanged() {
        // Only forwards the event to native code and returns nothing.
        handleNetworkChangedImpl(mNativeHandle);
    }

    @Override
    public boolean hasAnswerPrivilege() {
        return hasAnswerPrivilegeImpl(mNativeHandle);
    }

    @Override
    public boolean hasAttendeesInSession() {
        return hasAttendeesInSessionImpl(mNativeHandle);
    }

    @Override
    public boolean hasInviteLinkPolicy() {
        return hasInviteLinkPolicyImpl(mNativeHandle);
    }

    @Override
    public boolean hasNoAicPermission() {
        return hasNoAicPermissionImpl(mNativeHandle);
    }

    @Override
    public boolean hasPendingAicRequest() {
        return hasPendingAicRequestImpl(mNativeHandle);
    }

    @Override
    public boolean isAiCompanionActive() {
        return isAiCompanionActiveImpl(mNativeHandle);
    }

    @Override
    public boolean isAiFeatureOn() {
        return isAiFeatureOnImpl(mNativeHandle);
    }

    @Override
    public boolean isAutoReplyAvailable() {
        return isAutoReplyAvailableImpl(mNativeHandle);
    }

    @Override
    public boolean isBOStarted() {
        return isBOStartedImpl(mNativeHandle);
    }

    @Override
    public boolean isCacheValid() {
        return isCacheValidImpl(mNativeHandle);
    }

    @Override
    public boolean isCloseCaptionBoFeatureOn() {
        return isCloseCaptionBoFeatureOnImpl(mNativeHandle);
    }

    @Override
    public boolean isClosedCaptionOn() {
        return isClosedCaptionOnImpl(mNativeHandle);
    }

    @Override
    public boolean isCloudRecordingSummaryOn() {
        return isCloudRecordingSummaryOnImpl(mNativeHandle);
    }

    @Override
    public boolean isConfReady() {
        return isConfReadyImpl(mNativeHandle);
    }

    @Override
    public boolean isConfRunning() {
        return isConfRunningImpl(mNativeHandle);
    }

    @Override
    public boolean isGrChatAvailable() {
        return isGrChatAvailableImpl(mNativeHandle);
    }

    @Override
    public boolean isGroupChatAvailable() {
        return isGroupChatAvailableImpl(mNativeHandle);
    }

    @Override
    public boolean isHostAvailable() {
        return isHostAvailableImpl(mNativeHandle);
    }

    @Override
    public boolean isInBOConf() {
        // isInBOConf and isInBoConf differ only in letter case and call different natives, so
        // changing the behaviour of one does not change the other.
        return isInBOConfImpl(mNativeHandle);
    }

    @Override
    public boolean isInBORoom() {
        // isInBORoom and isInBreakoutRoom also bind to separate natives; none of these four room
        // checks is computed from another in Java.
        return isInBORoomImpl(mNativeHandle);
    }

    @Override
    public boolean isInBoConf() {
        return isInBoConfImpl(mNativeHandle);
    }

    @Override
    public boolean isInBreakoutRoom() {
        return isInBreakoutRoomImpl(mNativeHandle);
    }

    @Override
    public boolean isInConf() {
        // isInConf and isInMeeting further down are separate native queries.
        return isInConfImpl(mNativeHandle);
    }

    @Override
    public boolean isInMainConf() {
        return isInMainConfImpl(mNativeHandle);
    }

    @Override
    public boolean isInRestrictedMode() {
        return isInRestrictedModeImpl(mNativeHandle);
    }

    @Override
    public boolean isInRoomMode() {
        return isInRoomModeImpl(mNativeHandle);
    }

    @Override
    public boolean isInSimulive() {
        return isInSimuliveImpl(mNativeHandle);
    }

    @Override
    public boolean isInSpecialScene() {
        return isInSpecialSceneImpl(mNativeHandle);
    }

    @Override
    public boolean isInViewOnlyMode() {
        return isInViewOnlyModeImpl(mNativeHandle);
    }

    @Override
    public boolean isLiveTranscriptOn() {
        return isLiveTranscriptOnImpl(mNativeHandle);
    }

    @Override
    public boolean isLttSessionActive() {
        return isLttSessionActiveImpl(mNativeHandle);
    }

    @Override
    public boolean isMeetingCustomHost() {
        return isMeetingCustomHostImpl(mNativeHandle);
    }

    @Override
    public boolean isMeetingHost() {
        return isMeetingHostImpl(mNativeHandle);
    }

    @Override
    public boolean isMeetingQueryOn() {
        return isMeetingQueryOnImpl(mNativeHandle);
    }

    @Override
    public boolean isMyselfInBOMeeting() {
        return isMyselfInBOMeetingImpl(mNativeHandle);
    }

    @Override
    public boolean isOriginalHost() {
        return isOriginalHostImpl(mNativeHandle);
    }

    @Override
    public boolean isQAOff() {
        // isQAOff and isQandaOff below call different natives, as does isQaAvailable; no Java
        // logic relates them.
        return isQAOffImpl(mNativeHandle);
    }

    @Override
    public boolean isQaAvailable() {
        return isQaAvailableImpl(mNativeHandle);
    }

    @Override
    public boolean isQandaOff() {
        return isQandaOffImpl(mNativeHandle);
    }

    @Override
    public boolean isQueryStarted() {
        return isQueryStartedImpl(mNativeHandle);
    }

    @Override
    public boolean isQuestionsOn() {
        return isQuestionsOnImpl(mNativeHandle);
    }

    @Override
    public boolean isRecordingOn() {
        return isRecordingOnImpl(mNativeHandle);
    }

    @Override
    public boolean isSameParentGroup(long parentUserId, long userId) {
        // Forwards the parent user id before the user id; both are longs, so swapping them would
        // compile but ask native a different question.
        return isSameParentGroupImpl(mNativeHandle, parentUserId, userId);
    }

    @Override
    public boolean isScrollLockedByConf() {
        return isScrollLockedByConfImpl(mNativeHandle);
    }

    @Override
    public boolean isShareLocked() {
        return isShareLockedImpl(mNativeHandle);
    }

    @Override
    public boolean isSimuliveHost() {
        return isSimuliveHostImpl(mNativeHandle);
    }

    @Override
    public boolean isSimuliveOn() {
        return isSimuliveOnImpl(mNativeHandle);
    }

    @Override
    public boolean isSimuliveScheduled() {
        return isSimuliveScheduledImpl(mNativeHandle);
    }

    @Override
    public boolean isSimuliveSession() {
        return isSimuliveSessionImpl(mNativeHandle);
    }

    @Override
    public boolean isSmartRecordingAvailable() {
        return isSmartRecordingAvailableImpl(mNativeHandle);
    }

    @Override
    public boolean isSmartSummaryOn() {
        return isSmartSummaryOnImpl(mNativeHandle);
    }

    @Override
    public boolean isSummaryOn() {
        return isSummaryOnImpl(mNativeHandle);
    }

    @Override
    public boolean isTalkDisabled() {
        return isTalkDisabledImpl(mNativeHandle);
    }

    @Override
    public boolean isVoiceRecording() {
        return isVoiceRecordingImpl(mNativeHandle);
    }

    @Override
    public boolean isWaitingForHost() {
        return isWaitingForHostImpl(mNativeHandle);
    }

    @Override
    public boolean isWaitingForSimulive() {
        return isWaitingForSimuliveImpl(mNativeHandle);
    }

    @Override
    public boolean isWaitingWebinarStart() {
        return isWaitingWebinarStartImpl(mNativeHandle);
    }

    @Override
    public boolean isWebinarAttendee() {
        return isWebinarAttendeeImpl(mNativeHandle);
    }

    @Override
    public void replyStartSummaryRequest(String requestId, long requestUserId, boolean agree) {
        // Request id, requesting user id and the agree flag are forwarded in that order, with no
        // result returned.
        replyStartSummaryRequestImpl(mNativeHandle, requestId, requestUserId, agree);
    }

    @Override
    public void respondQueryRequest(String requestId, long senderId, boolean agree) {
        // Same argument shape as replyStartSummaryRequest but bound to its own native.
        respondQueryRequestImpl(mNativeHandle, requestId, senderId, agree);
    }

    @Override
    public void setExpectSetting(int expectSetting) {
        // The int is forwarded unchanged; nothing is returned to confirm it was accepted.
        setExpectSettingImpl(mNativeHandle, expectSetting);
    }

    @Override
    public void setRecommendQuerySettingId(int settingId) {
        setRecommendQuerySettingIdImpl(mNativeHandle, settingId);
    }

    @Override
    public void setSmartSummaryEnabled(boolean enabled) {
        // Setter only; isSmartSummaryOn is the separate native read of related state.
        setSmartSummaryEnabledImpl(mNativeHandle, enabled);
    }

    @Override
    public void setTranscriptEnabled(boolean enabled) {
        setTranscriptEnabledImpl(mNativeHandle, enabled);
    }

    @Override
    public boolean showAllFailoverUsers() {
        return showAllFailoverUsersImpl(mNativeHandle);
    }

    @Override
    public void stopLiveStream() {
        stopLiveStreamImpl(mNativeHandle);
    }

    @Override
    public void turnOnSmartRecording() {
        turnOnSmartRecordingImpl(mNativeHandle);
    }

    public void respondToRecordingRequest(String requestId, long requestUserId, boolean deny) {
        // The boolean here is named deny, while replyStartSummaryRequest and respondQueryRequest
        // take agree; it is forwarded unchanged in every case, so each caller must pass the value
        // the matching native expects.
        respondToRecordingRequestImpl(mNativeHandle, requestId, requestUserId, deny);
    }

    public void setSmartRecordingRequestEnabled(boolean enabled) {
        setSmartRecordingRequestEnabledImpl(mNativeHandle, enabled);
    }

    public boolean requestHostToStartSmartRecording() {
        // Returns native's boolean for the request; no pending state is kept on the Java side.
        return requestHostToStartSmartRecordingImpl(mNativeHandle);
    }

    public boolean shouldDisableStartRecording() {
        return shouldDisableStartRecordingImpl(mNativeHandle);
    }

    @Override
    public boolean canUserTalk(long userId) {
        // Each per-user query from here on forwards the user id unchanged and unchecked; whether
        // any id is known to native is decided there.
        return canUserTalkImpl(mNativeHandle, userId);
    }

    @Override
    public boolean canShowDialPad(long userId) {
        return canShowDialPadImpl(mNativeHandle, userId);
    }

    @Override
    public boolean isPrivilegedUser(long userId) {
        return isPrivilegedUserImpl(mNativeHandle, userId);
    }

    @Override
    public boolean isUserInGroup(long userId) {
        return isUserInGroupImpl(mNativeHandle, userId);
    }

    @Override
    public boolean isUserMatched(long userId) {
        return isUserMatchedImpl(mNativeHandle, userId);
    }

    @Override
    public boolean shouldSkipUser(long userId) {
        return shouldSkipUserImpl(mNativeHandle, userId);
    }

    @Override
    public boolean shouldNotifyAttendeeGone() {
        return shouldNotifyAttendeeGoneImpl(mNativeHandle);
    }

    @Override
    public boolean isSameUser(int confInstType1, long userId1, int confInstType2, long userId2) {
        // Sends two pairs, each a conference instance type followed by its user id; the order of
        // the four values must stay as declared on the native side.
        return isSameUserImpl(mNativeHandle, confInstType1, userId1, confInstType2, userId2);
    }

    @Override
    public boolean isMasterConfHost(long userId) {
        // The user id is forwarded as is; the result comes only from native state.
        return isMasterConfHostImpl(mNativeHandle, userId);
    }

    @Override
    public boolean isMeetingQuestionsStarted() {
        return isMeetingQuestionsStartedImpl(mNativeHandle);
    }

    @Override
    public boolean isSimuliveNotStarted() {
        return isSimuliveNotStartedImpl(mNativeHandle);
    }

    @Override
    public boolean isSimuliveLive() {
        return isSimuliveLiveImpl(mNativeHandle);
    }

    @Override
    public boolean isSimuliveCountingDown() {
        return isSimuliveCountingDownImpl(mNativeHandle);
    }

    @Override
    public boolean isMeetingQuestionsStopped() {
        return isMeetingQuestionsStoppedImpl(mNativeHandle);
    }

    @Override
    public boolean isMeetingQueryStarted() {
        return isMeetingQueryStartedImpl(mNativeHandle);
    }

    @Override
    public boolean canStopProctoringMode() {
        return canStopProctoringModeImpl(mNativeHandle);
    }

    @Override
    public boolean canShowSimuliveSheet() {
        return canShowSimuliveSheetImpl(mNativeHandle);
    }

    @Override
    public boolean canShowApps() {
        return canShowAppsImpl(mNativeHandle);
    }

    @Override
    public boolean isInMeeting() {
        return isInMeetingImpl(mNativeHandle);
    }

    /**
     * Shares its Java name with isPrivilegedUser(long) above; the two bind to different overloads
     * of isPrivilegedUserImpl, chosen by argument list.
     */
    @Override
    public boolean isPrivilegedUser() {
        return isPrivilegedUserImpl(mNativeHandle);
    }

    @Override
    public boolean needShowSummaryDisclaimer(boolean summaryStarted) {
        // The summaryStarted flag is forwarded unchanged; the decision whether to show anything
        // rests with native code.
        return needShowSummaryDisclaimerImpl(mNativeHandle, summaryStarted);
    }

    public boolean isConfActive() {
        // This query and the two below carry no @Override and are reachable through a
        // CmmConfStatus reference.
        return isConfActiveImpl(mNativeHandle);
    }

    public boolean isStickyOptionEnabled() {
        return isStickyOptionEnabledImpl(mNativeHandle);
    }

    public boolean canStartDebriefSession() {
        return canStartDebriefSessionImpl(mNativeHandle);
    }

    @Override
    public ConfAppProtos.AICompanionStatusWhenHostCohostJoin getAICompanionStatusWhenHostCohostJoin() {
        // Same null mapping as the other message getters: null, empty or unparseable bytes all
        // give null.
        byte[] bytes = getAICompanionStatusWhenHostCohostJoinImpl(mNativeHandle);
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.AICompanionStatusWhenHostCohostJoin.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Every declaration below takes the handle first and is bound by the JVM at runtime; calling
     * one whose native implementation is not linked throws UnsatisfiedLinkError.
     */
    private native int getCMAOptionsImpl(long nativeHandle);
    private native boolean hasCMAInProgressImpl(long nativeHandle);
    private native void setShowBandwidthLimitAgainImpl(long nativeHandle, boolean show);
    private native boolean sendLeaveCompanionModeRequestImpl(long nativeHandle, long leavingUserNodeId);
    private native boolean sendLeaveCompanionModeResponseImpl(long nativeHandle, boolean accept, long confirmingUserNodeId);
    private native boolean isBandwidthLimitEnabledImpl(long nativeHandle);
    /**
     * Returns a Java object that native code must construct itself.
     */
    private native MyBandwidthLimitInfo getMyBandwidthLimitInfoImpl(long nativeHandle);
    private native boolean getShowBandwidthLimitAgainImpl(long nativeHandle);
    private native boolean isMeetingArchivingFailedImpl(long nativeHandle);
    private native boolean isShareDisabledByInfoBarrierImpl(long nativeHandle);
    private native boolean isCCEditorAssignedImpl(long nativeHandle);
    private native boolean isAvatarAllowedImpl(long nativeHandle);
    private native boolean isInPracticeSessionImpl(long nativeHandle);
    private native int getAttendeeVideoLayoutModeImpl(long nativeHandle);
    private native void setLiveLayoutModeImpl(long nativeHandle, boolean shown);
    private native boolean isMyselfImpl(long nativeHandle, long userId);
    private native boolean hasHostinMeetingImpl(long nativeHandle);
    private native boolean isMeetingAlreadyExtendImpl(long nativeHandle);
    /**
     * The byte-array natives here and below are parsed by their Java wrappers, not used raw.
     */
    private native byte[] getSimuliveWebinarAutoReplyStatusImpl(long nativeHandle);
    private native long getFreeMeetingElapsedTimeInSecsImpl(long nativeHandle);
    private native boolean agreeQueryDisclaimerImpl(long nativeHandle, boolean agree);
    private native int getAttendeeVideoControlModeImpl(long nativeHandle);
    private native void hangUpImpl(long nativeHandle);
    private native boolean isLobbyStartImpl(long nativeHandle);
    /**
     * Native code must build and return a Java List of LiveStreamChannelItem.
     */
    private native List<LiveStreamChannelItem> getLiveChannelsListImpl(long nativeHandle);
    private native int getLiveTranscriptionStatusImpl(long nativeHandle);
    private native boolean isSmartRecordingEnabledImpl(long nativeHandle);
    private native boolean isSmartRecordingEntranceEnabledImpl(long nativeHandle);
    private native int getMeetingQueryStatusImpl(long nativeHandle);
    private native boolean isNDIBroadcastingImpl(long nativeHandle);
    private native boolean isAudioBroadcastingImpl(long nativeHandle);
    private native long getAicOptionImpl(long nativeHandle);
    private native boolean isCMRInConnectingImpl(long nativeHandle);
    private native long getExtendMeetingRemainTimeInSecsImpl(long nativeHandle);
    private native void changeSimuliveWebinarAutoReplyStatusImpl(long nativeHandle, boolean enable, String reply);
    private native int getAttendeeChatPriviledgeImpl(long nativeHandle);
    private native int getPanelistChatPrivilegeImpl(long nativeHandle);
    private native void setLangcodeImpl(long nativeHandle, String langCode);
    private native boolean isHostCoHostImpl(long nativeHandle);
    private native boolean isLiveUnencryptedImpl(long nativeHandle);
    private native boolean isDialInImpl(long nativeHandle);
    private native boolean isAICompanionIndicatorActiveImpl(long nativeHandle);
    private native boolean isLiveOnImpl(long nativeHandle);
    private native boolean isLiveConnectingImpl(long nativeHandle);
    private native boolean isNonHostLockedImpl(long nativeHandle);
    private native boolean requestRealNameAuthSMSImpl(long nativeHandle, String countryCode, String phoneNumber);
    private native boolean onUserConfirmRealNameAuthImpl(long nativeHandle, String countryCode, String phoneNumber, String verifyCode);
    private native boolean isRemoteAdminExistingImpl(long nativeHandle);
    private native boolean isAssistantAdminExistingImpl(long nativeHandle);
    private native int getWebinarMaxShareCountImpl(long nativeHandle);
    private native boolean agreeArchivingDisclaimerImpl(long nativeHandle);
    private native boolean agreeZoomPhoneACRDisclaimerImpl(long nativeHandle);
    private native void hangUpZoomPhoneImpl(long nativeHandle, int callerId);
    private native boolean requestExtendMeetingImpl(long nativeHandle);
    private native void cancelExtendMeetingImpl(long nativeHandle);
    private native void sendZoomPhoneDTMFNumberImpl(long nativeHandle, int width, int height);
    private native boolean turnOnAICompanionImpl(long nativeHandle, int mask);
    private native boolean turnOffAICompanionByHostCohostImpl(long nativeHandle, int mask, boolean recursive);
    private native boolean turnOffAICompanionByAttendeeImpl(long nativeHandle, int mask, boolean recursive);
    private native boolean changeMeetingQueryStatusImpl(long nativeHandle, boolean enabled);
    private native boolean startCallOutImpl(long nativeHandle, String phoneNumber);
    private native boolean isCallingOutImpl(long nativeHandle);
    private native boolean isHostImpl(long nativeHandle);
    private native boolean isBOModeratorImpl(long nativeHandle);
    private native byte[] getAICompanionNoticeImpl(long nativeHandle);
    private native byte[] getIndicatorInfoImpl(long nativeHandle, String tabId);
    /**
     * Takes an Android Context, so native code receives a reference to a Java object.
     */
    private native boolean isLandscapeImpl(long nativeHandle, Context activity);
    private native boolean isConfConnectedImpl(long nativeHandle);
    private native void acknowledgeAicStatusImpl(long nativeHandle, long aicOption);
    private native boolean applyAicOptionImpl(long nativeHandle, long aicOption);
    private native void applyFeatureImpl(long nativeHandle, int feature);
    private native void applyRecommendedSettingImpl(long nativeHandle, int queryId);
    private native boolean canAskAicQuestionsImpl(long nativeHandle);
    private native boolean canAttendeeChatToEveryoneImpl(long nativeHandle);
    private native boolean canAttendeeChatToImpl(long nativeHandle, long nodeId);
    private native boolean canAuthenticateIdpImpl(long nativeHandle);
    private native boolean canDeleteCloudRecordingImpl(long nativeHandle);
    private native boolean canEndMeetingImpl(long nativeHandle);
    private native boolean canHandleAicRequestImpl(long nativeHandle);
    private native boolean canInviteImpl(long nativeHandle);
    private native boolean canManageAicImpl(long nativeHandle);
    private native boolean canManageGRImpl(long nativeHandle);
    private native boolean canRequestAicImpl(long nativeHandle);
    private native boolean canRequestHostRecordImpl(long nativeHandle);
    private native boolean canShowEmojiPanelImpl(long nativeHandle);
    private native boolean canShowUpgradeImpl(long nativeHandle);
    private native boolean canStartSimuliveImpl(long nativeHandle);
    private native boolean canStopLiveStreamImpl(long nativeHandle);
    private native boolean enableMeetingQueryImpl(long nativeHandle, boolean enable);
    private native boolean enableMeetingSummaryImpl(long nativeHandle, boolean enable);
    private native void enterSimuliveWebinarImpl(long nativeHandle);
    private native int getConfUserCountImpl(long nativeHandle);
    private native int getParticipantCountImpl(long nativeHandle);
    /**
     * Returns a Java int array created on the native side.
     */
    private native int[] getParticipantCountsImpl(long nativeHandle);
    private native String getPracticeHostNameImpl(long nativeHandle);
    private native long getSimuliveCountdownImpl(long nativeHandle);
    private native void handleNetworkChangedImpl(long nativeHandle);
    private native boolean hasAnswerPrivilegeImpl(long nativeHandle);
    private native boolean hasAttendeesInSessionImpl(long nativeHandle);
    private native boolean hasInviteLinkPolicyImpl(long nativeHandle);
    private native boolean hasNoAicPermissionImpl(long nativeHandle);
    private native boolean hasPendingAicRequestImpl(long nativeHandle);
    private native boolean isAiCompanionActiveImpl(long nativeHandle);
    private native boolean isAiFeatureOnImpl(long nativeHandle);
    private native boolean isAutoReplyAvailableImpl(long nativeHandle);
    private native boolean isBOStartedImpl(long nativeHandle);
    private native boolean isCacheValidImpl(long nativeHandle);
    private native boolean isCloseCaptionBoFeatureOnImpl(long nativeHandle);
    private native boolean isClosedCaptionOnImpl(long nativeHandle);
    private native boolean isCloudRecordingSummaryOnImpl(long nativeHandle);
    private native boolean isConfReadyImpl(long nativeHandle);
    private native boolean isConfRunningImpl(long nativeHandle);
    private native boolean isGrChatAvailableImpl(long nativeHandle);
    private native boolean isGroupChatAvailableImpl(long nativeHandle);
    private native boolean isHostAvailableImpl(long nativeHandle);
    private native boolean isInBOConfImpl(long nativeHandle);
    private native boolean isInBORoomImpl(long nativeHandle);
    private native boolean isInBoConfImpl(long nativeHandle);
    private native boolean isInBreakoutRoomImpl(long nativeHandle);
    private native boolean isInConfImpl(long nativeHandle);
    private native boolean isInMainConfImpl(long nativeHandle);
    private native boolean isInRestrictedModeImpl(long nativeHandle);
    private native boolean isInRoomModeImpl(long nativeHandle);
    private native boolean isInSimuliveImpl(long nativeHandle);
    private native boolean isInSpecialSceneImpl(long nativeHandle);
    private native boolean isInViewOnlyModeImpl(long nativeHandle);
    private native boolean isLiveTranscriptOnImpl(long nativeHandle);
    private native boolean isLttSessionActiveImpl(long nativeHandle);
    private native boolean isMeetingCustomHostImpl(long nativeHandle);
    private native boolean isMeetingHostImpl(long nativeHandle);
    private native boolean isMeetingQueryOnImpl(long nativeHandle);
    private native boolean isMyselfInBOMeetingImpl(long nativeHandle);
    private native boolean isOriginalHostImpl(long nativeHandle);
    private native boolean isQAOffImpl(long nativeHandle);
    private native boolean isQaAvailableImpl(long nativeHandle);
    private native boolean isQandaOffImpl(long nativeHandle);
    private native boolean isQueryStartedImpl(long nativeHandle);
    private native boolean isQuestionsOnImpl(long nativeHandle);
    private native boolean isRecordingOnImpl(long nativeHandle);
    private native boolean isSameParentGroupImpl(long nativeHandle, long parentUserId, long userId);
    private native boolean isScrollLockedByConfImpl(long nativeHandle);
    private native boolean isShareLockedImpl(long nativeHandle);
    private native boolean isSimuliveHostImpl(long nativeHandle);
    private native boolean isSimuliveOnImpl(long nativeHandle);
    private native boolean isSimuliveScheduledImpl(long nativeHandle);
    private native boolean isSimuliveSessionImpl(long nativeHandle);
    private native boolean isSmartRecordingAvailableImpl(long nativeHandle);
    private native boolean isSmartSummaryOnImpl(long nativeHandle);
    private native boolean isSummaryOnImpl(long nativeHandle);
    private native boolean isTalkDisabledImpl(long nativeHandle);
    private native boolean isVoiceRecordingImpl(long nativeHandle);
    private native boolean isWaitingForHostImpl(long nativeHandle);
    private native boolean isWaitingForSimuliveImpl(long nativeHandle);
    private native boolean isWaitingWebinarStartImpl(long nativeHandle);
    private native boolean isWebinarAttendeeImpl(long nativeHandle);
    private native void replyStartSummaryRequestImpl(long nativeHandle, String requestId, long requestUserId, boolean agree);
    private native void respondQueryRequestImpl(long nativeHandle, String requestId, long senderId, boolean agree);
    private native void setExpectSettingImpl(long nativeHandle, int expectSetting);
    private native void setRecommendQuerySettingIdImpl(long nativeHandle, int settingId);
    private native void setSmartSummaryEnabledImpl(long nativeHandle, boolean enabled);
    private native void setTranscriptEnabledImpl(long nativeHandle, boolean enabled);
    private native boolean showAllFailoverUsersImpl(long nativeHandle);
    private native void stopLiveStreamImpl(long nativeHandle);
    private native void turnOnSmartRecordingImpl(long nativeHandle);
    private native void respondToRecordingRequestImpl(long nativeHandle, String requestId, long requestUserId, boolean deny);
    private native void setSmartRecordingRequestEnabledImpl(long nativeHandle, boolean enabled);
    private native boolean requestHostToStartSmartRecordingImpl(long nativeHandle);
    private native boolean shouldDisableStartRecordingImpl(long nativeHandle);
    private native boolean canUserTalkImpl(long nativeHandle, long userId);
    private native boolean canShowDialPadImpl(long nativeHandle, long userId);
    /**
     * Overloaded with the one-argument isPrivilegedUserImpl below; the native side must bind each
     * overload separately, by a signature-qualified name or by explicit registration.
     */
    private native boolean isPrivilegedUserImpl(long nativeHandle, long userId);
    private native boolean isUserInGroupImpl(long nativeHandle, long userId);
    private native boolean isUserMatchedImpl(long nativeHandle, long userId);
    private native boolean shouldSkipUserImpl(long nativeHandle, long userId);
    private native boolean shouldNotifyAttendeeGoneImpl(long nativeHandle);
    /**
     * Five arguments in the order the isSameUser wrapper sends them: the handle, then two type and
     * user id pairs.
     */
    private native boolean isSameUserImpl(long nativeHandle, int confInstType1, long userId1, int confInstType2, long userId2);
    private native boolean isMasterConfHostImpl(long nativeHandle, long userId);
    private native boolean isMeetingQuestionsStartedImpl(long nativeHandle);
    private native boolean isSimuliveNotStartedImpl(long nativeHandle);
    private native boolean isSimuliveLiveImpl(long nativeHandle);
    private native boolean isSimuliveCountingDownImpl(long nativeHandle);
    private native boolean isMeetingQuestionsStoppedImpl(long nativeHandle);
    private native boolean isMeetingQueryStartedImpl(long nativeHandle);
    private native boolean canStopProctoringModeImpl(long nativeHandle);
    private native boolean canShowSimuliveSheetImpl(long nativeHandle);
    private native boolean canShowAppsImpl(long nativeHandle);
    private native boolean isInMeetingImpl(long nativeHandle);
    /**
     * The no-argument overload of isPrivilegedUserImpl, used by isPrivilegedUser().
     */
    private native boolean isPrivilegedUserImpl(long nativeHandle);
    private native boolean needShowSummaryDisclaimerImpl(long nativeHandle, boolean summaryStarted);
    /**
     * Another byte-array native, parsed by getAICompanionStatusWhenHostCohostJoin.
     */
    private native byte[] getAICompanionStatusWhenHostCohostJoinImpl(long nativeHandle);
    private native boolean isConfActiveImpl(long nativeHandle);
    private native boolean isStickyOptionEnabledImpl(long nativeHandle);
    private native boolean canStartDebriefSessionImpl(long nativeHandle);
}

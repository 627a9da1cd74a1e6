/*
 * Eagerly created singleton for instance type 1 that adds calls meant only for the main meeting on
 * top of the per-instance calls it inherits. Each method sends the stored type and its arguments
 * to a private native of its own and returns the native answer unchanged. Unlike the
 * protobuf-parsing getters of the base class, nothing is converted in Java here, and protobuf
 * arguments go to native code as objects. Two accessors expose the one object through different
 * types: getDefaultConfInst as IDefaultConfInst and getBaseDefaultConfInst as ZmBaseConfInst.
 */
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmWebAgentMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.ProductionStudioMgr;
import com.belrozo.videobox.confapp.SignInterpretationMgr;
import com.belrozo.videobox.confapp.ZoomRaiseHandInWebinar;
import java.util.ArrayList;
import java.util.List;

/** The default (main meeting, type 1) conference instance. */
public class ZmDefaultConfInst extends ZmBaseConfInst implements IDefaultConfInst {

    /**
     * Created at class load. The constructor only stores the type, so loading the class makes no
     * native call.
     */
    private static final ZmDefaultConfInst instance = new ZmDefaultConfInst();

    private ZmDefaultConfInst() {
        super(1);
    }

    /**
     * Same object as getBaseDefaultConfInst, typed as IDefaultConfInst for the meeting-only calls.
     */
    public static IDefaultConfInst getDefaultConfInst() {
        return instance;
    }

    /**
     * Same object typed as ZmBaseConfInst, the type that declares releaseConfResource.
     */
    public static ZmBaseConfInst getBaseDefaultConfInst() {
        return instance;
    }

    /**
     * Answered by a native query on every call. Nothing is cached in Java, so repeated calls can
     * differ as the meeting changes.
     */
    @Override
    public boolean isConfConnected() {
        return isConfConnectedImpl(confinstType);
    }

    @Override
    public CmmConfAppMgr getConfAppMgr() {
        return getConfAppMgrImpl(confinstType);
    }

    /**
     * Two overloads reach two native overloads of the same name. The shorter one passes no
     * detail-error flag at all rather than a default value, so its meaning is settled natively.
     */
    @Override
    public void notifyConfLeaveReason(String reason, boolean leave, boolean bWithDetailErrorCode) {
        notifyConfLeaveReasonImpl(confinstType, reason, leave, bWithDetailErrorCode);
    }

    @Override
    public void notifyConfLeaveReason(String reason, boolean leave) {
        notifyConfLeaveReasonImpl(confinstType, reason, leave);
    }

    /**
     * Returns nothing, so the caller learns no outcome from the call itself; endConference below
     * behaves the same way.
     */
    @Override
    public void leaveConference() {
        leaveConferenceImpl(confinstType);
    }

    @Override
    public void setConfEnforceLogin(boolean enforceLogin) {
        setConfEnforceLoginImpl(confinstType, enforceLogin);
    }

    @Override
    public int getConfStatus() {
        return getConfStatusImpl(confinstType);
    }

    @Override
    public boolean isAllowAttendeeViewAllQuestion() {
        return isAllowAttendeeViewAllQuestionImpl(confinstType);
    }

    @Override
    public InterpretationMgr getInterpretationObj() {
        return getInterpretationObjImpl(confinstType);
    }

    @Override
    public SignInterpretationMgr getSignInterpretationObj() {
        return getSignInterpretationObjImpl(confinstType);
    }

    @Override
    public void endConference() {
        endConferenceImpl(confinstType);
    }

    /**
     * The agree flag goes through as given. The boolean returned is the native one, so it reports
     * the call's outcome, not the user's choice. The other agree and confirm methods in this class
     * follow this same rule.
     */
    @Override
    public boolean agreeJoinMeetingDisclaimer(boolean agree) {
        return agreeJoinMeetingDisclaimerImpl(confinstType, agree);
    }

    @Override
    public boolean agreeSmartSummaryDisclaimer(boolean agree) {
        return agreeSmartSummaryDisclaimerImpl(confinstType, agree);
    }

    @Override
    public boolean cleanupConf() {
        return cleanupConfImpl(confinstType);
    }

    /**
     * The int is returned raw, and this class gives no meaning to its values; the same holds for
     * getZappEnableState, getLeaveReason and getConfStatus.
     */
    @Override
    public int getLastNetworkErrorCode() {
        return getLastNetworkErrorCodeImpl(confinstType);
    }

    @Override
    public int getZappEnableState() {
        return getZappEnableStateImpl(confinstType);
    }

    @Override
    public int getLeaveReason() {
        return getLeaveReasonImpl(confinstType);
    }

    @Override
    public boolean hasMeshUnSignedParticipants() {
        return hasMeshUnSignedParticipantsImpl(confinstType);
    }

    /**
     * A native count with no check in Java. Compare getViewOnlyTelephonyUserCount and
     * getPureCallinUserCount, which are separate natives.
     */
    @Override
    public int getViewOnlyUserCount() {
        return getViewOnlyUserCountImpl(confinstType);
    }

    @Override
    public boolean approveStartLiveTranscript(boolean agree) {
        return approveStartLiveTranscriptImpl(confinstType, agree);
    }

    @Override
    public boolean isAllowAskQuestionAnonymously() {
        return isAllowAskQuestionAnonymouslyImpl(confinstType);
    }

    @Override
    public boolean isAllowAttendeeAnswerQuestion() {
        return isAllowAttendeeAnswerQuestionImpl(confinstType);
    }

    @Override
    public boolean isAllowAttendeeSubmitQuestion() {
        return isAllowAttendeeSubmitQuestionImpl(confinstType);
    }

    @Override
    public boolean isNeedReportProblem() {
        return isNeedReportProblemImpl(confinstType);
    }

    @Override
    public int getViewOnlyTelephonyUserCount() {
        return getViewOnlyTelephonyUserCountImpl(confinstType);
    }

    /**
     * The layout comes back as XML text in a plain String, and no parsing happens here.
     */
    @Override
    public String getFloatLayoutAsXml() {
        return getFloatLayoutAsXmlImpl(confinstType);
    }

    @Override
    public boolean isImmerseModeOn() {
        return isImmerseModeOnImpl(confinstType);
    }

    @Override
    public boolean authenticateMyIdp() {
        return authenticateMyIdpImpl(confinstType);
    }

    @Override
    public int getUnencryptedExceptionCount() {
        return getUnencryptedExceptionCountImpl(confinstType);
    }

    @Override
    public int getMeshUnSignedCount() {
        return getMeshUnSignedCountImpl(confinstType);
    }

    /**
     * One method for both directions: on=false turns focus mode off. To read the state, use
     * isMeetingFocusModeOn and isFocusModeEnding on the base class.
     */
    @Override
    public boolean turnMeetingFocusModeOnOff(boolean on) {
        return turnMeetingFocusModeOnOffImpl(confinstType, on);
    }

    @Override
    public boolean confirmChangeWebinarRole(boolean agree) {
        return confirmChangeWebinarRoleImpl(confinstType, agree);
    }

    @Override
    public ProductionStudioMgr getPSObj() {
        return getPSObjImpl(confinstType);
    }

    @Override
    public boolean onUserConfirmUnreliableVanityURL(boolean agree) {
        return onUserConfirmUnreliableVanityURLImpl(confinstType, agree);
    }

    @Override
    public boolean userConfirmRecoverMeeting(boolean agree) {
        return userConfirmRecoverMeetingImpl(confinstType, agree);
    }

    @Override
    public boolean userConfirmStartArchive(boolean agree) {
        return userConfirmStartArchiveImpl(confinstType, agree);
    }

    @Override
    public boolean userConfirmTosPrivacy(boolean agree) {
        return userConfirmTosPrivacyImpl(confinstType, agree);
    }

    @Override
    public boolean sendStartLiveTranscriptRequest(boolean agree) {
        return sendStartLiveTranscriptRequestImpl(confinstType, agree);
    }

    @Override
    public boolean agreeQueryDisclaimer(boolean agree) {
        return agreeQueryDisclaimerImpl(confinstType, agree);
    }

    @Override
    public boolean agreeLiveStreamDisclaimer(boolean agree) {
        return agreeLiveStreamDisclaimerImpl(confinstType, agree);
    }

    @Override
    public boolean agreeJoinWebinarDisclaimer(boolean agree) {
        return agreeJoinWebinarDisclaimerImpl(confinstType, agree);
    }

    /**
     * Allow and disallow are two separate natives, not one flag, so each must be called on its
     * own.
     */
    @Override
    public boolean allowUnmuteAudioPrivacy() {
        return allowUnmuteAudioPrivacyImpl(confinstType);
    }

    @Override
    public boolean disallowUnmuteAudioPrivacy() {
        return disallowUnmuteAudioPrivacyImpl(confinstType);
    }

    /**
     * requestId and requestUserId identify the request as given. granted and allowChecked are
     * passed separately, and neither is checked here.
     */
    @Override
    public boolean handleLocalRecordPermissionRequest(String requestId, long requestUserId, boolean granted, boolean allowChecked) {
        return handleLocalRecordPermissionRequestImpl(confinstType, requestId, requestUserId, granted, allowChecked);
    }

    @Override
    public boolean isEanbleZappEntry() {
        return isEanbleZappEntryImpl(confinstType);
    }

    @Override
    public CmmWebAgentMgr getWebAgentMgr() {
        return getWebAgentMgrImpl(confinstType);
    }

    @Override
    public boolean isInDebriefSession() {
        return isInDebriefSessionImpl(confinstType);
    }

    @Override
    public boolean isJoinWithOutAudio() {
        return isJoinWithOutAudioImpl(confinstType);
    }

    @Override
    public boolean isAllowAttendeeUpvoteQuestion() {
        return isAllowAttendeeUpvoteQuestionImpl(confinstType);
    }

    /**
     * nodeId picks the user and markAsRead is passed unchanged. The array comes back exactly as
     * native code returns it.
     */
    @Override
    public String[] getUnreadChatMessagesByUser(long nodeId, boolean markAsRead) {
        return getUnreadChatMessagesByUserImpl(confinstType, nodeId, markAsRead);
    }

    @Override
    public boolean requestToDownloadWaitingRoomVideo() {
        return requestToDownloadWaitingRoomVideoImpl(confinstType);
    }

    @Override
    public boolean startDebrief() {
        return startDebriefImpl(confinstType);
    }

    @Override
    public void hangUpCompliantMeetingAutoCall() {
        hangUpCompliantMeetingAutoCallImpl(confinstType);
    }

    @Override
    public boolean joinCompliantMeetingAutoCall() {
        return joinCompliantMeetingAutoCallImpl(confinstType);
    }

    @Override
    public int getPureCallinUserCount() {
        return getPureCallinUserCountImpl(confinstType);
    }

    /**
     * signalLevel is passed unchecked, and no range is enforced in Java.
     */
    @Override
    public boolean setWifiSignalQuality(int signalLevel) {
        return setWifiSignalQualityImpl(confinstType, signalLevel);
    }

    /**
     * info stays raw bytes. Unlike the base class getters, no protobuf parsing happens here.
     */
    @Override
    public boolean setWifiParameterInfo(byte[] info) {
        return setWifiParameterInfoImpl(confinstType, info);
    }

    @Override
    public boolean isInitialForMainboard() {
        return isInitialForMainboardImpl(confinstType);
    }

    /**
     * The list comes straight from native code, not from getUserList.
     */
    @Override
    public List<CmmUser> getClientOnHoldUserList() {
        return getClientOnHoldUserListImpl(confinstType);
    }

    @Override
    public void mmrMonitorLog(String key, String value) {
        mmrMonitorLogImpl(confinstType, key, value);
    }

    @Override
    public int getVideoLayoutCropMode() {
        return getVideoLayoutCropModeImpl(confinstType);
    }

    @Override
    public String getHostVideoLayoutID() {
        return getHostVideoLayoutIDImpl(confinstType);
    }

    @Override
    public String getImmersiveTemplateID() {
        return getImmersiveTemplateIDImpl(confinstType);
    }

    /**
     * layoutId goes through as given. getHostVideoLayoutID above is a separate read, and nothing
     * here links the two.
     */
    @Override
    public boolean downloadVideoLayout(String layoutId) {
        return downloadVideoLayoutImpl(confinstType, layoutId);
    }

    @Override
    public boolean isE2EMeetingPQCProtected() {
        return isE2EMeetingPQCProtectedImpl(confinstType);
    }

    @Override
    public boolean getUnencryptedUsers(ArrayList<Long> phoneUserIds, ArrayList<Long> otherUserIds, ArrayList<Long> leadingUserIds) {
        // The three lists are handed to native code as they are, and the method returns only a
        // boolean, so any ids reach the caller only through those lists. The attendee variant
        // below works the same way.
        return getUnencryptedUsersImpl(confinstType, phoneUserIds, otherUserIds, leadingUserIds);
    }

    @Override
    public boolean getUnencryptedAttendees(ArrayList<Long> phoneAttendeeIds, ArrayList<Long> otherAttendeeIds, ArrayList<Long> leadingAttendeeIds) {
        return getUnencryptedAttendeesImpl(confinstType, phoneAttendeeIds, otherAttendeeIds, leadingAttendeeIds);
    }

    @Override
    public boolean requestLiveURL(String channelKey) {
        return requestLiveURLImpl(confinstType, channelKey);
    }

    @Override
    public boolean needPromptZoomPhoneACRDisclaimer() {
        return needPromptZoomPhoneACRDisclaimerImpl(confinstType);
    }

    @Override
    public boolean hasUnencryptedData() {
        return hasUnencryptedDataImpl(confinstType);
    }

    /**
     * cancel is passed alongside the password and screen name, so one call covers both submitting
     * and cancelling.
     */
    @Override
    public boolean onUserInputPassword(String password, String screenName, boolean cancel) {
        return onUserInputPasswordImpl(confinstType, password, screenName, cancel);
    }

    @Override
    public boolean verifyHostKey(String key) {
        return verifyHostKeyImpl(confinstType, key);
    }

    @Override
    public boolean grantLocalLiveStreamPrivilege(ConfAppProtos.ReqLocalLiveStreamParam param) {
        // Grant and reject take the same request message, passed as an object; the caller supplies
        // the request.
        return grantLocalLiveStreamPrivilegeImpl(confinstType, param);
    }

    @Override
    public boolean rejectLocalLiveStreamPrivilege(ConfAppProtos.ReqLocalLiveStreamParam param) {
        return rejectLocalLiveStreamPrivilegeImpl(confinstType, param);
    }

    @Override
    public boolean stopLocalLiveStream(long nodeId, ConfAppProtos.CmmLocalLiveStreamInfo info) {
        // nodeId and the stream info go together as given, and no check is made here.
        return stopLocalLiveStreamImpl(confinstType, nodeId, info);
    }

    @Override
    public boolean agreeNDIBroadcastDisclaimer(boolean agree) {
        return agreeNDIBroadcastDisclaimerImpl(confinstType, agree);
    }

    @Override
    public boolean suspendMeeting(long duration) {
        // duration goes unchanged, and this class fixes no unit or range for it.
        return suspendMeetingImpl(confinstType, duration);
    }

    @Override
    public boolean agreeMeetingConnectorGuestJoinDisclaimer(boolean agree) {
        return agreeMeetingConnectorGuestJoinDisclaimerImpl(confinstType, agree);
    }

    @Override
    public boolean agreeInternalMMRModeGuestJoinDisclaimer(boolean agree) {
        return agreeInternalMMRModeGuestJoinDisclaimerImpl(confinstType, agree);
    }

    @Override
    public boolean agreeOnZoomJoinDisclaimer() {
        return agreeOnZoomJoinDisclaimerImpl(confinstType);
    }

    @Override
    public boolean agreeMeetingFraudWarnDisclaimer(boolean agree) {
        return agreeMeetingFraudWarnDisclaimerImpl(confinstType, agree);
    }

    @Override
    public int getAuthInfo(int proxyType, String host, int port, String[] userOut, String[] passwordOut) {
        // The int is returned raw. The user and password strings can reach the caller only through
        // the two arrays, which are passed to native code as they are.
        return getAuthInfoImpl(confinstType, proxyType, host, port, userOut, passwordOut);
    }

    @Override
    public boolean isCloudWhiteboardEnabled() {
        return isCloudWhiteboardEnabledImpl(confinstType);
    }

    @Override
    public boolean isAllowPanelistVote() {
        return isAllowPanelistVoteImpl(confinstType);
    }

    /**
     * A native call made on demand, returning whether native code reports a message dispatched.
     */
    @Override
    public boolean dispatchIdleMessage() {
        return dispatchIdleMessageImpl(confinstType);
    }

    @Override
    public int getPTLoginType() {
        return getPTLoginTypeImpl(confinstType);
    }

    @Override
    public boolean saveDontShowDisClaimerConfig(int featureType, boolean value) {
        // featureType is an unchecked int code, and value is stored through native code as given.
        return saveDontShowDisClaimerConfigImpl(confinstType, featureType, value);
    }

    @Override
    public boolean requestUserIdpInfo(long sheetUserId) {
        return requestUserIdpInfoImpl(confinstType, sheetUserId);
    }

    @Override
    public ZoomRaiseHandInWebinar getRaiseHandAPIObj() {
        return getRaiseHandAPIObjImpl(confinstType);
    }

    @Override
    public boolean disabledAttendeeUnmuteSelf() {
        return disabledAttendeeUnmuteSelfImpl(confinstType);
    }

    @Override
    public String getMeetingTopic() {
        return getMeetingTopicImpl(confinstType);
    }

    @Override
    public void loginToJoinMeeting() {
        // The three login and guest methods below return nothing, so outcomes are not reported
        // through these calls.
        loginToJoinMeetingImpl(confinstType);
    }

    @Override
    public void loginToJoinMeetingForGuest() {
        loginToJoinMeetingForGuestImpl(confinstType);
    }

    @Override
    public void continueJoinAsGuest() {
        continueJoinAsGuestImpl(confinstType);
    }

    /**
     * Native block for the methods above. Each takes the instance type first and is bound by JNI
     * through class, name and signature. notifyConfLeaveReasonImpl is overloaded, so the two
     * declarations must keep their distinct parameter lists.
     */
    private native boolean isConfConnectedImpl(int confinstType);
    private native CmmConfAppMgr getConfAppMgrImpl(int confinstType);
    private native void notifyConfLeaveReasonImpl(int confinstType, String reason, boolean leave, boolean bWithDetailErrorCode);
    private native void notifyConfLeaveReasonImpl(int confinstType, String reason, boolean leave);
    private native void leaveConferenceImpl(int confinstType);
    private native void setConfEnforceLoginImpl(int confinstType, boolean enforceLogin);
    private native int getConfStatusImpl(int confinstType);
    private native boolean isAllowAttendeeViewAllQuestionImpl(int confinstType);
    private native InterpretationMgr getInterpretationObjImpl(int confinstType);
    private native SignInterpretationMgr getSignInterpretationObjImpl(int confinstType);
    private native void endConferenceImpl(int confinstType);
    private native boolean agreeJoinMeetingDisclaimerImpl(int confinstType, boolean agree);
    private native boolean agreeSmartSummaryDisclaimerImpl(int confinstType, boolean agree);
    private native boolean cleanupConfImpl(int confinstType);
    private native int getLastNetworkErrorCodeImpl(int confinstType);
    private native int getZappEnableStateImpl(int confinstType);
    private native int getLeaveReasonImpl(int confinstType);
    private native boolean hasMeshUnSignedParticipantsImpl(int confinstType);
    private native int getViewOnlyUserCountImpl(int confinstType);
    private native boolean approveStartLiveTranscriptImpl(int confinstType, boolean agree);
    private native boolean isAllowAskQuestionAnonymouslyImpl(int confinstType);
    private native boolean isAllowAttendeeAnswerQuestionImpl(int confinstType);
    private native boolean isAllowAttendeeSubmitQuestionImpl(int confinstType);
    private native boolean isNeedReportProblemImpl(int confinstType);
    private native int getViewOnlyTelephonyUserCountImpl(int confinstType);
    private native String getFloatLayoutAsXmlImpl(int confinstType);
    private native boolean isImmerseModeOnImpl(int confinstType);
    private native boolean authenticateMyIdpImpl(int confinstType);
    private native int getUnencryptedExceptionCountImpl(int confinstType);
    private native int getMeshUnSignedCountImpl(int confinstType);
    private native boolean turnMeetingFocusModeOnOffImpl(int confinstType, boolean on);
    private native boolean confirmChangeWebinarRoleImpl(int confinstType, boolean agree);
    private native ProductionStudioMgr getPSObjImpl(int confinstType);
    private native boolean onUserConfirmUnreliableVanityURLImpl(int confinstType, boolean agree);
    private native boolean userConfirmRecoverMeetingImpl(int confinstType, boolean agree);
    private native boolean userConfirmStartArchiveImpl(int confinstType, boolean agree);
    private native boolean userConfirmTosPrivacyImpl(int confinstType, boolean agree);
    private native boolean sendStartLiveTranscriptRequestImpl(int confinstType, boolean agree);
    private native boolean agreeQueryDisclaimerImpl(int confinstType, boolean agree);
    private native boolean agreeLiveStreamDisclaimerImpl(int confinstType, boolean agree);
    private native boolean agreeJoinWebinarDisclaimerImpl(int confinstType, boolean agree);
    private native boolean allowUnmuteAudioPrivacyImpl(int confinstType);
    private native boolean disallowUnmuteAudioPrivacyImpl(int confinstType);
    private native boolean handleLocalRecordPermissionRequestImpl(int confinstType, String requestId, long requestUserId, boolean granted, boolean allowChecked);
    private native boolean isEanbleZappEntryImpl(int confinstType);
    private native CmmWebAgentMgr getWebAgentMgrImpl(int confinstType);
    private native boolean isInDebriefSessionImpl(int confinstType);
    private native boolean isJoinWithOutAudioImpl(int confinstType);
    private native boolean isAllowAttendeeUpvoteQuestionImpl(int confinstType);
    private native String[] getUnreadChatMessagesByUserImpl(int confinstType, long nodeId, boolean markAsRead);
    private native boolean requestToDownloadWaitingRoomVideoImpl(int confinstType);
    private native boolean startDebriefImpl(int confinstType);
    private native void hangUpCompliantMeetingAutoCallImpl(int confinstType);
    private native boolean joinCompliantMeetingAutoCallImpl(int confinstType);
    private native int getPureCallinUserCountImpl(int confinstType);
    private native boolean setWifiSignalQualityImpl(int confinstType, int signalLevel);
    private native boolean setWifiParameterInfoImpl(int confinstType, byte[] info);
    private native boolean isInitialForMainboardImpl(int confinstType);
    private native List<CmmUser> getClientOnHoldUserListImpl(int confinstType);
    private native void mmrMonitorLogImpl(int confinstType, String key, String value);
    private native int getVideoLayoutCropModeImpl(int confinstType);
    private native String getHostVideoLayoutIDImpl(int confinstType);
    private native String getImmersiveTemplateIDImpl(int confinstType);
    private native boolean downloadVideoLayoutImpl(int confinstType, String layoutId);
    private native boolean isE2EMeetingPQCProtectedImpl(int confinstType);
    private native boolean getUnencryptedUsersImpl(int confinstType, ArrayList<Long> phoneUserIds, ArrayList<Long> otherUserIds, ArrayList<Long> leadingUserIds);
    private native boolean getUnencryptedAttendeesImpl(int confinstType, ArrayList<Long> phoneAttendeeIds, ArrayList<Long> otherAttendeeIds, ArrayList<Long> leadingAttendeeIds);
    private native boolean requestLiveURLImpl(int confinstType, String channelKey);
    private native boolean needPromptZoomPhoneACRDisclaimerImpl(int confinstType);
    private native boolean hasUnencryptedDataImpl(int confinstType);
    private native boolean onUserInputPasswordImpl(int confinstType, String password, String screenName, boolean cancel);
    private native boolean verifyHostKeyImpl(int confinstType, String key);
    private native boolean grantLocalLiveStreamPrivilegeImpl(int confinstType, ConfAppProtos.ReqLocalLiveStreamParam param);
    private native boolean rejectLocalLiveStreamPrivilegeImpl(int confinstType, ConfAppProtos.ReqLocalLiveStreamParam param);
    private native boolean stopLocalLiveStreamImpl(int confinstType, long nodeId, ConfAppProtos.CmmLocalLiveStreamInfo info);
    private native boolean agreeNDIBroadcastDisclaimerImpl(int confinstType, boolean agree);
    private native boolean suspendMeetingImpl(int confinstType, long duration);
    private native boolean agreeMeetingConnectorGuestJoinDisclaimerImpl(int confinstType, boolean agree);
    private native boolean agreeInternalMMRModeGuestJoinDisclaimerImpl(int confinstType, boolean agree);
    private native boolean agreeOnZoomJoinDisclaimerImpl(int confinstType);
    private native boolean agreeMeetingFraudWarnDisclaimerImpl(int confinstType, boolean agree);
    private native int getAuthInfoImpl(int confinstType, int proxyType, String host, int port, String[] userOut, String[] passwordOut);
    private native boolean isCloudWhiteboardEnabledImpl(int confinstType);
    private native boolean isAllowPanelistVoteImpl(int confinstType);
    private native boolean dispatchIdleMessageImpl(int confinstType);
    private native int getPTLoginTypeImpl(int confinstType);
    private native boolean saveDontShowDisClaimerConfigImpl(int confinstType, int featureType, boolean value);
    private native boolean requestUserIdpInfoImpl(int confinstType, long sheetUserId);
    private native ZoomRaiseHandInWebinar getRaiseHandAPIObjImpl(int confinstType);
    private native boolean disabledAttendeeUnmuteSelfImpl(int confinstType);
    private native String getMeetingTopicImpl(int confinstType);
    private native void loginToJoinMeetingImpl(int confinstType);
    private native void loginToJoinMeetingForGuestImpl(int confinstType);
    private native void continueJoinAsGuestImpl(int confinstType);

    /** Whether requesting far-end camera control is turned off in this meeting. */
    @Override
    public boolean isFeccRequestDisabled() {
        return isFeccRequestDisabledImpl(confinstType);
    }

    /** Whether a host may stop the computer-audio share of the given conference instance. */
    @Override
    public boolean canStopAudioShare(int instType) {
        // The stored type goes first and instType second. The two may differ, for example instType
        // 2 for the breakout-room master, and native code receives both.
        return canStopAudioShareImpl(confinstType, instType);
    }

    /**
     * Declared apart from the main native block but bound the same way, so their signatures must
     * keep matching the two methods above.
     */
    private native boolean isFeccRequestDisabledImpl(int confinstType);
    private native boolean canStopAudioShareImpl(int confinstType, int instType);
}

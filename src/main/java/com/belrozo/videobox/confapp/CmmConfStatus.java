package com.belrozo.videobox.confapp;

import android.content.Context;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import java.util.List;

/**
 * The native conference app's status of one conference instance, bound to its native object by handle.
 * Proto results travel as bytes; bytes that do not parse give null.
 */
public class CmmConfStatus implements IDefaultConfStatus {

    private final long mNativeHandle;

    public CmmConfStatus(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    @Override
    public int getCMAOptions() {
        return getCMAOptionsImpl(mNativeHandle);
    }

    @Override
    public boolean hasCMAInProgress() {
        return hasCMAInProgressImpl(mNativeHandle);
    }

    @Override
    public void setShowBandwidthLimitAgain(boolean show) {
        setShowBandwidthLimitAgainImpl(mNativeHandle, show);
    }

    @Override
    public boolean sendLeaveCompanionModeRequest(long leavingUserNodeId) {
        return sendLeaveCompanionModeRequestImpl(mNativeHandle, leavingUserNodeId);
    }

    @Override
    public boolean sendLeaveCompanionModeResponse(boolean accept, long confirmingUserNodeId) {
        return sendLeaveCompanionModeResponseImpl(mNativeHandle, accept, confirmingUserNodeId);
    }

    @Override
    public boolean isBandwidthLimitEnabled() {
        return isBandwidthLimitEnabledImpl(mNativeHandle);
    }

    @Override
    public MyBandwidthLimitInfo getMyBandwidthLimitInfo() {
        return getMyBandwidthLimitInfoImpl(mNativeHandle);
    }

    @Override
    public boolean getShowBandwidthLimitAgain() {
        return getShowBandwidthLimitAgainImpl(mNativeHandle);
    }

    @Override
    public boolean isMeetingArchivingFailed() {
        return isMeetingArchivingFailedImpl(mNativeHandle);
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
        return getAttendeeVideoLayoutModeImpl(mNativeHandle);
    }

    @Override
    public void setLiveLayoutMode(boolean shown) {
        setLiveLayoutModeImpl(mNativeHandle, shown);
    }

    @Override
    public boolean isMyself(long userId) {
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
        byte[] bytes = getSimuliveWebinarAutoReplyStatusImpl(mNativeHandle);
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.AutoReplyInfo.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public long getFreeMeetingElapsedTimeInSecs() {
        return getFreeMeetingElapsedTimeInSecsImpl(mNativeHandle);
    }

    @Override
    public boolean agreeQueryDisclaimer(boolean agree) {
        return agreeQueryDisclaimerImpl(mNativeHandle, agree);
    }

    @Override
    public int getAttendeeVideoControlMode() {
        return getAttendeeVideoControlModeImpl(mNativeHandle);
    }

    @Override
    public void hangUp() {
        hangUpImpl(mNativeHandle);
    }

    @Override
    public boolean isLobbyStart() {
        return isLobbyStartImpl(mNativeHandle);
    }

    @Override
    public List<LiveStreamChannelItem> getLiveChannelsList() {
        return getLiveChannelsListImpl(mNativeHandle);
    }

    @Override
    public int getLiveTranscriptionStatus() {
        return getLiveTranscriptionStatusImpl(mNativeHandle);
    }

    @Override
    public boolean isSmartRecordingEnabled() {
        return isSmartRecordingEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isSmartRecordingEntranceEnabled() {
        return isSmartRecordingEntranceEnabledImpl(mNativeHandle);
    }

    @Override
    public int getMeetingQueryStatus() {
        return getMeetingQueryStatusImpl(mNativeHandle);
    }

    @Override
    public boolean isNDIBroadcasting() {
        return isNDIBroadcastingImpl(mNativeHandle);
    }

    @Override
    public long getAicOption() {
        return getAicOptionImpl(mNativeHandle);
    }

    @Override
    public boolean isCMRInConnecting() {
        return isCMRInConnectingImpl(mNativeHandle);
    }

    @Override
    public long getExtendMeetingRemainTimeInSecs() {
        return getExtendMeetingRemainTimeInSecsImpl(mNativeHandle);
    }

    @Override
    public void changeSimuliveWebinarAutoReplyStatus(boolean enable, String reply) {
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
        return requestRealNameAuthSMSImpl(mNativeHandle, countryCode, phoneNumber);
    }

    @Override
    public boolean onUserConfirmRealNameAuth(String countryCode, String phoneNumber, String verifyCode) {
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
        return getWebinarMaxShareCountImpl(mNativeHandle);
    }

    @Override
    public boolean agreeArchivingDisclaimer() {
        return agreeArchivingDisclaimerImpl(mNativeHandle);
    }

    @Override
    public boolean agreeZoomPhoneACRDisclaimer() {
        return agreeZoomPhoneACRDisclaimerImpl(mNativeHandle);
    }

    @Override
    public void hangUpZoomPhone(int callerId) {
        hangUpZoomPhoneImpl(mNativeHandle, callerId);
    }

    @Override
    public boolean requestExtendMeeting() {
        return requestExtendMeetingImpl(mNativeHandle);
    }

    @Override
    public void cancelExtendMeeting() {
        cancelExtendMeetingImpl(mNativeHandle);
    }

    @Override
    public void sendZoomPhoneDTMFNumber(int width, int height) {
        sendZoomPhoneDTMFNumberImpl(mNativeHandle, width, height);
    }

    @Override
    public boolean turnOnAICompanion(int mask) {
        return turnOnAICompanionImpl(mNativeHandle, mask);
    }

    @Override
    public boolean turnOffAICompanionByHostCohost(int mask, boolean recursive) {
        return turnOffAICompanionByHostCohostImpl(mNativeHandle, mask, recursive);
    }

    @Override
    public boolean turnOffAICompanionByAttendee(int mask, boolean recursive) {
        return turnOffAICompanionByAttendeeImpl(mNativeHandle, mask, recursive);
    }

    @Override
    public boolean changeMeetingQueryStatus(boolean enabled) {
        return changeMeetingQueryStatusImpl(mNativeHandle, enabled);
    }

    @Override
    public boolean startCallOut(String phoneNumber) {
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
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.AICompanionNotice.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isLandscape(Context activity) {
        return isLandscapeImpl(mNativeHandle, activity);
    }

    public boolean isConfConnected() {
        return isConfConnectedImpl(mNativeHandle);
    }

    private native int getCMAOptionsImpl(long nativeHandle);
    private native boolean hasCMAInProgressImpl(long nativeHandle);
    private native void setShowBandwidthLimitAgainImpl(long nativeHandle, boolean show);
    private native boolean sendLeaveCompanionModeRequestImpl(long nativeHandle, long leavingUserNodeId);
    private native boolean sendLeaveCompanionModeResponseImpl(long nativeHandle, boolean accept, long confirmingUserNodeId);
    private native boolean isBandwidthLimitEnabledImpl(long nativeHandle);
    private native MyBandwidthLimitInfo getMyBandwidthLimitInfoImpl(long nativeHandle);
    private native boolean getShowBandwidthLimitAgainImpl(long nativeHandle);
    private native boolean isMeetingArchivingFailedImpl(long nativeHandle);
    private native boolean isAvatarAllowedImpl(long nativeHandle);
    private native boolean isInPracticeSessionImpl(long nativeHandle);
    private native int getAttendeeVideoLayoutModeImpl(long nativeHandle);
    private native void setLiveLayoutModeImpl(long nativeHandle, boolean shown);
    private native boolean isMyselfImpl(long nativeHandle, long userId);
    private native boolean hasHostinMeetingImpl(long nativeHandle);
    private native boolean isMeetingAlreadyExtendImpl(long nativeHandle);
    private native byte[] getSimuliveWebinarAutoReplyStatusImpl(long nativeHandle);
    private native long getFreeMeetingElapsedTimeInSecsImpl(long nativeHandle);
    private native boolean agreeQueryDisclaimerImpl(long nativeHandle, boolean agree);
    private native int getAttendeeVideoControlModeImpl(long nativeHandle);
    private native void hangUpImpl(long nativeHandle);
    private native boolean isLobbyStartImpl(long nativeHandle);
    private native List<LiveStreamChannelItem> getLiveChannelsListImpl(long nativeHandle);
    private native int getLiveTranscriptionStatusImpl(long nativeHandle);
    private native boolean isSmartRecordingEnabledImpl(long nativeHandle);
    private native boolean isSmartRecordingEntranceEnabledImpl(long nativeHandle);
    private native int getMeetingQueryStatusImpl(long nativeHandle);
    private native boolean isNDIBroadcastingImpl(long nativeHandle);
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
    private native boolean isHostImpl(long nativeHandle);
    private native boolean isBOModeratorImpl(long nativeHandle);
    private native byte[] getAICompanionNoticeImpl(long nativeHandle);
    private native boolean isLandscapeImpl(long nativeHandle, Context activity);
    private native boolean isConfConnectedImpl(long nativeHandle);
}

package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.LiveStreamChannelItem;
import java.util.List;

/** The main meeting's status and the requests only the default conference instance takes. */
public interface IDefaultConfStatus extends IConfStatus {
    boolean hasHostinMeeting();
    boolean isMeetingAlreadyExtend();
    ConfAppProtos.AutoReplyInfo getSimuliveWebinarAutoReplyStatus();
    long getFreeMeetingElapsedTimeInSecs();
    boolean agreeQueryDisclaimer(boolean agree);
    int getAttendeeVideoControlMode();
    void hangUp();
    boolean isLobbyStart();
    List<LiveStreamChannelItem> getLiveChannelsList();
    int getLiveTranscriptionStatus();
    boolean isSmartRecordingEnabled();
    boolean isSmartRecordingEntranceEnabled();
    int getMeetingQueryStatus();
    boolean isNDIBroadcasting();
    long getAicOption();
    boolean isCMRInConnecting();
    long getExtendMeetingRemainTimeInSecs();
    void changeSimuliveWebinarAutoReplyStatus(boolean enable, String reply);
    int getAttendeeChatPriviledge();
    int getPanelistChatPrivilege();
    void setLangcode(String langCode);
    boolean isHostCoHost();
    boolean isLiveUnencrypted();
    boolean isDialIn();
    boolean isAICompanionIndicatorActive();
    boolean isLiveOn();
    boolean isLiveConnecting();
    boolean isNonHostLocked();
    boolean requestRealNameAuthSMS(String countryCode, String phoneNumber);
    boolean onUserConfirmRealNameAuth(String countryCode, String phoneNumber, String verifyCode);
    boolean isRemoteAdminExisting();
    boolean isAssistantAdminExisting();
    int getWebinarMaxShareCount();
    boolean agreeArchivingDisclaimer();
    boolean agreeZoomPhoneACRDisclaimer();
    void hangUpZoomPhone(int callerId);
    boolean requestExtendMeeting();
    void cancelExtendMeeting();
    void sendZoomPhoneDTMFNumber(int width, int height);
    boolean turnOnAICompanion(int mask);
    boolean turnOffAICompanionByHostCohost(int mask, boolean recursive);
    boolean turnOffAICompanionByAttendee(int mask, boolean recursive);
    boolean changeMeetingQueryStatus(boolean enabled);
    boolean startCallOut(String phoneNumber);
    boolean isHost();
    boolean isBOModerator();
    ConfAppProtos.AICompanionNotice getAICompanionNotice();
}

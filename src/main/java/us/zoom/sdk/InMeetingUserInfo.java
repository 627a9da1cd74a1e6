/*
 * Describes one meeting participant through read-only getters covering identity, role, audio and
 * video state, bot and companion links, interpretation, and virtual name tags. Audio, video and
 * webinar attendee state come back as the nested interfaces, each holding a few getters.
 */
package us.zoom.sdk;

import java.util.List;

public interface InMeetingUserInfo {
    AudioStatus getAudioStatus();
    String getAvatarPath();
    String getBotAppName();
    String getCustomerKey();
    MobileRTCEmojiFeedbackType getEmojiFeedbackType();
    String getInterpreterActiveLanguage();
    String getPersistentId();
    /**
     * Returned as a long, the same type as getUserId and
     * InMeetingProductionStudioController.getPSUserID.
     */
    long getProductionStudioParent();
    long getUserId();
    String getUserName();
    InMeetingUserRole getInMeetingUserRole();
    VideoStatus getVideoStatus();
    List<ZoomSDKVirtualNameTag> getVirtualNameTagList();
    WebinarAttendeeStatus getWebinarAttendeeStatus();
    boolean hasCamera();
    boolean hasRawLiveStreamPrivilege();
    boolean isBotUser();
    boolean isClosedCaptionSender();
    boolean isCompanionModeUser();
    boolean isH323User();
    boolean isHost();
    boolean isInWaitingRoom();
    boolean isInWebinarBackstage();
    boolean isInterpreter();
    boolean isMySelf();
    boolean isProductionStudioUser();
    boolean isPureCallInUser();
    boolean isRaisedHand();
    boolean isRawLiveStreaming();
    boolean isSignLanguageInterpreter();
    boolean isVirtualNameTagEnabled();

    /**
     * USERROLE_NONE is declared first, so it has ordinal 0.
     */
    public enum InMeetingUserRole {
        USERROLE_NONE,
        USERROLE_COHOST,
        USERROLE_HOST,
        USERROLE_PANELIST;
    }

    /**
     * These nested AudioStatus and VideoStatus interfaces are unrelated to the enums of the same
     * names in InMeetingServiceListener; the qualified name decides which one is meant.
     */
    interface AudioStatus {
        long getAudioType();
        boolean isMuted();
        boolean isTalking();
    }

    interface VideoStatus {
        int getVideoQuality();
        boolean isSending();
    }

    interface WebinarAttendeeStatus {
        boolean isAllowTalk();
    }
}

/*
 * Declares webinar host controls as pairs of allow and disallow commands, each returning
 * MobileRTCSDKError, along with status checks, the participant count, the attendee view mode, and
 * promotion between attendee and panelist. An InMeetingWebinarListener added through addListener
 * receives status changes and the results of promotion and demotion.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface InMeetingWebinarController {
    void addListener(InMeetingWebinarListener inMeetingWebinarListener);
    MobileRTCSDKError allowAttendeeRaiseHand();
    /**
     * allowAttendeeTalk and disAllowAttendeeTalk act on one user by long ID, while the other allow
     * and disallow pairs take no user ID.
     */
    MobileRTCSDKError allowAttendeeTalk(long userId);
    MobileRTCSDKError allowAttendeeViewTheParticipantCount();
    MobileRTCSDKError allowPanelistStartVideo();
    MobileRTCSDKError allowWebinarEmojiReaction();
    /**
     * The listener reports the outcome through onDepromptPanelist2AttendeeResult as a long.
     */
    MobileRTCSDKError depromptPanelist2Attendee(long userId);
    MobileRTCSDKError disAllowAttendeeTalk(long userId);
    MobileRTCSDKError disallowAttendeeRaiseHand();
    MobileRTCSDKError disallowAttendeeViewTheParticipantCount();
    MobileRTCSDKError disallowPanelistStartVideo();
    MobileRTCSDKError disallowWebinarEmojiReaction();
    ZoomSDKAttendeeViewMode getAttendeeViewMode();
    int getParticipantCount();
    WebinarRegistLegalNoticeContent getWebinarRegistrationLegalNoticesExplained();
    String getWebinarRegistrationLegalNoticesPrompt();
    boolean isAllowAttendeeChat();
    boolean isAllowPanellistStartVideo();
    boolean isAttendeeRaiseHandAllowed();
    boolean isAttendeeViewTheParticipantCountAllowed();
    boolean isSupportAttendeeTalk();
    boolean isWebinarEmojiReactionAllowed();
    boolean isWebinarEmojiReactionSupported();
    /**
     * The listener reports the outcome through onPromptAttendee2PanelistResult as a long, and
     * onAttendeePromoteConfirmResult passes an agree flag together with the user ID.
     */
    MobileRTCSDKError promptAttendee2Panelist(long userId);
    void removeListener(InMeetingWebinarListener inMeetingWebinarListener);
    MobileRTCSDKError setAttendeeViewMode(ZoomSDKAttendeeViewMode mode);

    public interface InMeetingWebinarListener extends ZmMarker {
        void onAllowAttendeeChatResult();
        void onAllowAttendeeRaiseHandStatusChanged(boolean isAllow);
        void onAllowAttendeeViewTheParticipantCountStatusChanged(boolean isAllow);
        void onAllowPanelistStartVideoNotification();
        void onAllowWebinarReactionStatusChanged(boolean canReaction);
        /**
         * Carries the talk permission and the mute state of one user as two separate flags.
         */
        void onAttendeeAudioStatusNotification(long userId, boolean canTalk, boolean isMuted);
        void onAttendeePromoteConfirmResult(boolean agree, long userId);
        void onDepromptPanelist2AttendeeResult(long result);
        void onDisallowAttendeeChatResult();
        void onDisallowPanelistStartVideoNotification();
        void onPromptAttendee2PanelistResult(long result);
        void onSelfAllowTalkNotification();
        void onSelfDisallowTalkNotification();

    }
}

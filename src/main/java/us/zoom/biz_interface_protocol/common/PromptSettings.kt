package us.zoom.biz_interface_protocol.common

/**
 * Provides settings to prompt dialogs for user confirmation.
 */
interface PromptSettings {
    /**
     * Whether prompt a dialog for screen name.
     */
    fun needPromptInputScreenName(): Boolean

    /**
     * Whether prompt an interaction process to login.
     */
    fun needPromptLoginWhenJoin(): Boolean

    /**
     * Whether show an audio/video preview ui when join meeting.
     */
    fun needPromptAVPreviewWhenJoinMeeting(): Boolean

    /**
     * Whether prompt a disclaimer when joining a webinar.
     */
    fun needPromptJoinWebinarDisclaimer(): Boolean

    /**
     * Whether prompt a disclaimer when joining a meeting; this is the meeting counterpart of
     * needPromptJoinWebinarDisclaimer. Each prompt is its own Boolean query, so a caller that must
     * show several prompts decides their order itself.
     */
    fun needPromptJoinMeetingDisclaimer(): Boolean

    /**
     * Whether prompt GDPR privacy confirm dialog.
     */
    fun needConfirmGDPR(): Boolean

    /**
     * Whether joining or starting a meeting requires a user confirmation.
     */
    fun needUserConfirmToJoinOrStartMeeting(): Boolean

    /**
     * Whether prompt China meeting privacy dialog.
     */
    fun needPromptChinaMeetingPrivacy(): Boolean

    /**
     * Whether prompt an attendee/participant login process when enter meeting.
     */
    fun needPromptGuestParticipantLoginWhenJoin(): Boolean

    /**
     * Whether to prompt a dialog when joining an internal mmr meeting as a guest.
     */
    fun needPromptInternalMMRModeGuestJoinDisclaimer(): Boolean

    /**
     * Whether to prompt a dialog when joining a meeting from Meeting Connector as a guest.
     */
    fun needPromptMeetingConnectorGuestJoinDisclaimer(): Boolean

    /**
     * Whether to prompt the OnZoom join disclaimer.
     */
    fun needPromptOnZoomJoinDisclaimer(): Boolean

    /**
     * Whether to prompt the unmute audio privacy dialog when joining a meeting.
     */
    fun needPromptUnmuteAudioPrivacyWhenJoinMeeting(): Boolean

}

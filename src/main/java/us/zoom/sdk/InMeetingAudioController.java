/*
 * Controls audio: connect over VoIP or disconnect, mute yourself, one attendee or all, mute on
 * entry, loudspeaker, stopping incoming audio and meeting audio playback. Most actions return
 * MobileRTCSDKError, but enablePlayMeetingAudio returns MobileRTCRawDataError.
 */
package us.zoom.sdk;

public interface InMeetingAudioController {
    boolean canEnableMuteOnEntry();
    boolean canSwitchAudioOutput();
    boolean canUnmuteMyAudio();
    MobileRTCSDKError connectAudioWithVoIP();
    MobileRTCSDKError disconnectAudio();
    /**
     * isAllowUnmutedByHimself sets whether attendees muted on entry may unmute themselves.
     */
    MobileRTCSDKError enableMuteOnEntry(boolean isEnabled, boolean isAllowUnmutedByHimself);
    MobileRTCRawDataError enablePlayMeetingAudio(boolean enable);
    boolean getLoudSpeakerStatus();
    int getSupportedMeetingAudioType();
    boolean is3rdPartyTelephonyAudioOn();
    boolean isAudioConnected();
    boolean isIncomingAudioStopped();
    boolean isMuteOnEntryEnabled();
    boolean isMuteOnEntryOn();
    boolean isMyAudioMuted();
    boolean isPlayMeetingAudioEnabled();
    MobileRTCSDKError muteAllAttendeeAudio(boolean mute);
    MobileRTCSDKError muteAttendeeAudio(boolean mute, long userId);
    MobileRTCSDKError muteMyAudio(boolean mute);
    MobileRTCSDKError setLoudSpeakerStatus(boolean enabled);
    MobileRTCSDKError setMuteOnEntry(boolean isMuteOnEntry);
    MobileRTCSDKError stopIncomingAudio(boolean isStop);
    MobileRTCSDKError unmuteAllAttendeeAudio();

    /**
     * Microphone error kinds: feedback detected, or mic unavailable.
     */
    public enum MobileRTCMicrophoneError {
        MobileRTCMicrophoneError_FeedbackDetected,
        MobileRTCMicrophoneError_MicUnavailable;
    }
}

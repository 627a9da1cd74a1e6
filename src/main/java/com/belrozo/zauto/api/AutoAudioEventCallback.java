package com.belrozo.zauto.api;

/**
 * Meeting audio actions the auto app asks of the meeting side.
 */
public interface AutoAudioEventCallback {
    void muteOrUnmute(boolean isUnmute, boolean isMute);

    boolean checkRecordPermission();

    void reconnectAudio();

    void changeAudioByHoldingState(boolean onHold);

    void disconnectAudio();

    boolean isNeedHoldMeetingAudioOnZmPhoneCall();

    void clearActivity();

    /** Whether the meeting audio is joined. */
    boolean isMeetingAudioOn();

    /** Applies the car's local call silence (mute) state to the meeting audio while the call is not held. */
    void applyRouting(boolean held, boolean silenceState);
}

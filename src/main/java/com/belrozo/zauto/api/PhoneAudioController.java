/*
 * Declares the phone audio operations: preparing, routing between speaker and Bluetooth, resuming,
 * holding and disconnecting meeting audio.
 */
package com.belrozo.zauto.api;

public interface PhoneAudioController {

    void prepareAudio();

    void updateAudioRoute(boolean speaker, boolean bt);

    boolean isAudioActive();

    void resumeAudio();

    void changeAudioByHoldingState(boolean holding);

    void disconnectAudio();

    boolean isNeedHoldMeetingAudioOnZmPhoneCall();
}

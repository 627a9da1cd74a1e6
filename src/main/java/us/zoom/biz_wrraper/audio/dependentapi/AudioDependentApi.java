/*
 * Declares audio callbacks and commands that helpers call without knowing the implementing class.
 * AudioMeetingUtils.startAutoCallOut calls onCallOutStarted only after the conference reports that
 * the call-out started.
 */
package us.zoom.biz_wrraper.audio.dependentapi;

import android.content.Context;

public interface AudioDependentApi {
    void onAudioConnected();

    void onAudioEvent(int i);

    void onAudioData(int i, byte[] data);

    void initAudio(Context context);

    void onCallOutStarted(String phoneNumber);

    void onAudioEventWithCode(String event, int code);

    void onMuteChanged(boolean muted);

    void resetAudio();

    void setSpeakerEnabled(boolean enabled);

    void startAudio();

    boolean isAudioMuted();

    void disconnectAudio();

    boolean isAudioRunning();

    void onAudioSourceTypeChanged(int i);
}

/*
 * Declares the contract for an audio scene: changing and querying mute state, disconnecting audio,
 * reporting audio type and status flags, setting parameters and options, reading mic level,
 * reacting to scene reset and stop, and registering a listener. It holds no state or behavior of
 * its own.
 */
package us.zoom.biz_interface_protocol.audio.interfaces;

public interface AudioScene {
    public boolean applyMuteState(boolean mute);

    public boolean handleAudioEvent(int type, String event, int errorCode);

    public boolean disconnectAudio();

    public long getAudioType();

    public boolean isFeatureEnabled(int audioFeatureType);

    public boolean isAudioLocked();

    public boolean isAudioBlocked();

    public  boolean isRecordingAudio();

    public  boolean isMuted();

    public boolean isSupportedScene();

    public boolean isAutoMuteEnabled();

    public boolean isAudioRouted();

    public boolean canHandleAudio(int reason);

    public boolean toggleMute();

    public boolean setAudioParam(String key, boolean enabled);

    public boolean setAudioOption(int type, boolean enabled);

    public int getMicLevel2();

    public void onSceneReset();

    public void onSceneStop();

    public void setListener(AudioSceneListener listener);
}

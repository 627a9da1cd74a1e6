/*
 * Forwards each audio control of one conference instance to native code. Every public method
 * passes the stored handle, plus its own arguments, to the private native method of matching name,
 * and returns that method's result unchanged. The Java object keeps no state beyond the handle and
 * caches nothing, so every read goes to native code again. Nothing on the Java side orders the
 * start/stop or select/unselect pairs; they are passed through in whatever order callers make
 * them.
 */
package com.belrozo.videobox.confapp;

/** The audio session of one conference instance: microphone, speaker and playout. Bound to its native object by handle. */
public class AudioSessionMgr {

    /**
     * Set once in the constructor and passed unchanged as the first argument of every native call.
     * This class never checks or changes it, so a zero or released handle reaches native code as
     * it is.
     */
    private final long mNativeHandle;

    public AudioSessionMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Only pushes the requested state down. Read the current state back through
     * getLoudSpeakerStatus, because nothing is stored here.
     */
    public void setLoudSpeakerStatus(boolean loudspeakerOn) {
        setLoudSpeakerStatusImpl(mNativeHandle, loudspeakerOn);
    }

    public boolean stopAudio() {
        // The boolean is the native call's return. The Java side does not track whether audio is
        // running, so repeated or out-of-order start and stop calls are not filtered here.
        return stopAudioImpl(mNativeHandle);
    }

    public boolean startAudio() {
        return startAudioImpl(mNativeHandle);
    }

    public void setPreferedLoudSpeakerStatus(int value) {
        // The int goes down with no range check, and the Java side gives its values no meaning.
        setPreferedLoudSpeakerStatusImpl(mNativeHandle, value);
    }

    public void stopPlayout() {
        // Returns nothing, so the Java side learns no result from stopping or starting playout.
        stopPlayoutImpl(mNativeHandle);
    }

    public void unSelectMicrophone() {
        unSelectMicrophoneImpl(mNativeHandle);
    }

    public boolean getLoudSpeakerStatus() {
        return getLoudSpeakerStatusImpl(mNativeHandle);
    }

    public boolean selectDefaultMicrophone() {
        // The boolean comes straight from the native call; unSelectMicrophone, by contrast,
        // returns nothing.
        return selectDefaultMicrophoneImpl(mNativeHandle);
    }

    public int getPreferedLoudSpeakerStatus() {
        return getPreferedLoudSpeakerStatusImpl(mNativeHandle);
    }

    public void notifyVoiceSwitchedToHeadsetOrEarSpeaker(boolean plugged) {
        notifyVoiceSwitchedToHeadsetOrEarSpeakerImpl(mNativeHandle, plugged);
    }

    public boolean turnOnOffAudioSession(boolean on) {
        return turnOnOffAudioSessionImpl(mNativeHandle, on);
    }

    /**
     * Returns an int rather than a yes/no boolean, and this class does not interpret the code.
     */
    public int canUnmuteMyself() {
        return canUnmuteMyselfImpl(mNativeHandle);
    }

    public void startPlayout() {
        startPlayoutImpl(mNativeHandle);
    }

    public void notifyChipAECEnabled(boolean chipAECSupported) {
        notifyChipAECEnabledImpl(mNativeHandle, chipAECSupported);
    }

    public void notifyIsTablet(boolean isTablet) {
        notifyIsTabletImpl(mNativeHandle, isTablet);
    }

    public void setAECDetectMode() {
        setAECDetectModeImpl(mNativeHandle);
    }

    public void setAndroidAudioDeviceGuid(String guid) {
        setAndroidAudioDeviceGuidImpl(mNativeHandle, guid);
    }

    /**
     * The setting is not cached here, so isMicKeepOriInputEnabled asks native code again each time
     * it is called.
     */
    public boolean setEnableMicKeepOriInput(boolean enable) {
        return setEnableMicKeepOriInputImpl(mNativeHandle, enable);
    }

    public boolean isMicKeepOriInputEnabled() {
        return isMicKeepOriInputEnabledImpl(mNativeHandle);
    }

    public boolean isOriginalSoundChangable() {
        return isOriginalSoundChangableImpl(mNativeHandle);
    }

    public boolean setSpeakerDiarizationOfflineClustering(boolean on) {
        return setSpeakerDiarizationOfflineClusteringImpl(mNativeHandle, on);
    }

    /**
     * Both the direction flag and the volume value are passed through unchecked, and no clamping
     * happens in Java.
     */
    public void notifyVolumeChanged(boolean up, int volume) {
        notifyVolumeChangedImpl(mNativeHandle, up, volume);
    }

    public boolean isPlaySoundWhenMuteChangeEnabled() {
        return isPlaySoundWhenMuteChangeEnabledImpl(mNativeHandle);
    }

    public void playSelectedSpk(int soundType) {
        // soundType is forwarded as a raw int, with no validation.
        playSelectedSpkImpl(mNativeHandle, soundType);
    }

    public void setPlaySoundWhenMuteChangeEnabled(boolean on) {
        setPlaySoundWhenMuteChangeEnabledImpl(mNativeHandle, on);
    }

    public boolean canHostCohostUnmuteMeDirectly() {
        return canHostCohostUnmuteMeDirectlyImpl(mNativeHandle);
    }

    public boolean isMuteOnEntryOn() {
        return isMuteOnEntryOnImpl(mNativeHandle);
    }

    public boolean isModeratedUnmuteEnabled() {
        return isModeratedUnmuteEnabledImpl(mNativeHandle);
    }

    /**
     * nodeId picks the user in question. It is passed as a long, with no lookup or check in Java.
     */
    public boolean isUserNeedUnmuteAudioConsent(long nodeId) {
        return isUserNeedUnmuteAudioConsentImpl(mNativeHandle, nodeId);
    }

    public boolean setIsEnableSpeakerDiarization(boolean enable) {
        return setIsEnableSpeakerDiarizationImpl(mNativeHandle, enable);
    }

    /**
     * Native halves of the wrappers above, each taking the handle first. JNI links them by name
     * and signature, so renaming a public wrapper is harmless. Renaming or retyping one of these
     * breaks the binding, and the call then fails with UnsatisfiedLinkError.
     */
    private native void setLoudSpeakerStatusImpl(long nativeHandle, boolean loudspeakerOn);
    private native boolean stopAudioImpl(long nativeHandle);
    private native boolean startAudioImpl(long nativeHandle);
    private native void setPreferedLoudSpeakerStatusImpl(long nativeHandle, int value);
    private native void stopPlayoutImpl(long nativeHandle);
    private native void unSelectMicrophoneImpl(long nativeHandle);
    private native boolean getLoudSpeakerStatusImpl(long nativeHandle);
    private native boolean selectDefaultMicrophoneImpl(long nativeHandle);
    private native int getPreferedLoudSpeakerStatusImpl(long nativeHandle);
    private native void notifyVoiceSwitchedToHeadsetOrEarSpeakerImpl(long nativeHandle, boolean plugged);
    private native boolean turnOnOffAudioSessionImpl(long nativeHandle, boolean on);
    private native int canUnmuteMyselfImpl(long nativeHandle);
    private native void startPlayoutImpl(long nativeHandle);
    private native void notifyChipAECEnabledImpl(long nativeHandle, boolean chipAECSupported);
    private native void notifyIsTabletImpl(long nativeHandle, boolean isTablet);
    private native void setAECDetectModeImpl(long nativeHandle);
    private native void setAndroidAudioDeviceGuidImpl(long nativeHandle, String guid);
    private native boolean setEnableMicKeepOriInputImpl(long nativeHandle, boolean enable);
    private native boolean isMicKeepOriInputEnabledImpl(long nativeHandle);
    private native boolean isOriginalSoundChangableImpl(long nativeHandle);
    private native boolean setSpeakerDiarizationOfflineClusteringImpl(long nativeHandle, boolean on);
    private native void notifyVolumeChangedImpl(long nativeHandle, boolean up, int volume);
    private native boolean isPlaySoundWhenMuteChangeEnabledImpl(long nativeHandle);
    private native void playSelectedSpkImpl(long nativeHandle, int soundType);
    private native void setPlaySoundWhenMuteChangeEnabledImpl(long nativeHandle, boolean on);
    private native boolean canHostCohostUnmuteMeDirectlyImpl(long nativeHandle);
    private native boolean isMuteOnEntryOnImpl(long nativeHandle);
    private native boolean isModeratedUnmuteEnabledImpl(long nativeHandle);
    private native boolean isUserNeedUnmuteAudioConsentImpl(long nativeHandle, long nodeId);
    private native boolean setIsEnableSpeakerDiarizationImpl(long nativeHandle, boolean enable);
}

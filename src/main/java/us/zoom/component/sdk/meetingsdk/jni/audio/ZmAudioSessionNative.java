/*
 * Adapts the audio controller interface to native audio calls. Every public method first asks the
 * meeting SDK manager whether it is initialized; if not, it returns a neutral default (0, false,
 * Boolean.FALSE, or nothing for void methods) without touching native code. Otherwise it encodes
 * the conference-instance info into protobuf bytes through serialize. It passes those bytes,
 * followed by any extra arguments unchanged, to exactly one private native method and returns that
 * method's result as is. The class holds no state, so calls need no order beyond SDK
 * initialization.
 */
package us.zoom.component.sdk.meetingsdk.jni.audio;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.audio.AudioController;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class ZmAudioSessionNative implements AudioController {

    /**
     * start the playout
     */
    @Override
    public int getAudioState(ConfInstInfo audConfInstInfo) {
        // Checking first means serialize never runs and the native library is never entered before
        // the SDK manager reports initialization.
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        // Returns the native playout-start result directly; 0 is also the uninitialized fallback
        // above, so the value alone doesn't tell a caller which path produced it.
        return startPlayoutImpl(serialize(audConfInstInfo));
    }

    /**
     * stop the playout
     */
    @Override
    public int getMicLevel(ConfInstInfo audConfInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        // The int comes from the native playout-stop call; no level is computed in Java.
        return stopPlayoutImpl(serialize(audConfInstInfo));
    }

    /**
     * whether the host or co-host can unmute the local user directly
     */
    @Override
    public boolean isMuted(ConfInstInfo audConfInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Reports the native answer about host or co-host unmuting the local user; false can also
        // mean the SDK isn't initialized.
        return canHostCohostUnmuteMeDirectlyImpl(serialize(audConfInstInfo));
    }

    /**
     * turn the audio session on or off
     */
    @Override
    public boolean setDeviceOn(ConfInstInfo audConfInstInfo, boolean isInManualMuteMode) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // isInManualMuteMode is handed to native code as its enable flag for turning the audio
        // session on or off.
        return turnOnOffAudioSessionImpl(serialize(audConfInstInfo), isInManualMuteMode);
    }

    /**
     * get the volume of the speaker
     */
    @Override
    public float getVolumeLevel(ConfInstInfo audConfInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            // The literal 0 widens to 0.0f for the float return.
            return 0;
        }

        return getSpkExternalVolumeImpl(serialize(audConfInstInfo));
    }

    /**
     * set whether to enable loudspeaker
     */
    @Override
    public int setLoudspeakerOn(ConfInstInfo audConfInstInfo, boolean isOn) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        // isOn goes to the native loudspeaker setter, and the int it returns is passed back
        // unchanged.
        return setLoudSpeakerStatusImpl(serialize(audConfInstInfo), isOn);
    }

    /**
     * tell the native side whether the device is a tablet
     */
    @Override
    public boolean setSourceEnabled(ConfInstInfo audConfInstInfo, boolean enable) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // enable is what the native side receives as its tablet flag.
        return notifyIsTabletImpl(serialize(audConfInstInfo), enable);
    }

    /**
     * whether a sound is played when the mute state changes
     */
    @Override
    public boolean isHeadset(ConfInstInfo audConfInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isPlaySoundWhenMuteChangeEnabledImpl(serialize(audConfInstInfo));
    }

    /**
     * get loudspeaker status
     */
    @Override
    public boolean isAudioReady(ConfInstInfo audConfInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // The boolean is the loudspeaker status read from native code.
        return getLoudSpeakerStatusImpl(serialize(audConfInstInfo));
    }

    /**
     * set whether to mute on entry
     */
    @Override
    public void setMuteOnEntry(ConfInstInfo audConfInstInfo, boolean isActive) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        // Void native call: nothing tells the caller whether the mute-on-entry setting was
        // applied.
        setMuteOnEntryImpl(serialize(audConfInstInfo), isActive);
    }

    /**
     * get the audio session type
     */
    @Override
    public int getAudioLevel(ConfInstInfo audConfInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        // The int is the native audio session type code, returned without mapping.
        return getAudioSessionTypeImpl(serialize(audConfInstInfo));
    }

    /**
     * stop audio
     */
    @Override
    public boolean isAudioMuted(ConfInstInfo audConfInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Calling this performs the native stop-audio action and returns its success flag, so it
        // changes audio state as a side effect.
        return stopAudioImpl(serialize(audConfInstInfo));
    }

    /**
     * start audio
     */
    @Override
    public boolean isAudioPlaying(ConfInstInfo audConfInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Likewise starts audio in native code as a side effect and returns whether that call
        // reported success.
        return startAudioImpl(serialize(audConfInstInfo));
    }

    /**
     * unselect the microphone
     */
    @Override
    public void stopAudio(ConfInstInfo audConfInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        // Unselects the microphone in native code and returns nothing to the caller.
        unSelectMicrophoneImpl(serialize(audConfInstInfo));
    }

    /**
     * select the default microphone
     */
    @Override
    public boolean isAudioConnected(ConfInstInfo audConfInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Selects the default microphone as a side effect; the result is the native success flag.
        return selectDefaultMicrophoneImpl(serialize(audConfInstInfo));
    }

    /**
     * notify the native side that the volume changed
     */
    @Override
    public boolean adjustVolume(ConfInstInfo audConfInstInfo, boolean temporaryUnmute, int nodeID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // temporaryUnmute and nodeID are forwarded unchanged after the encoded bytes, in that
        // order.
        return notifyVolumeChangedImpl(serialize(audConfInstInfo), temporaryUnmute, nodeID);
    }

    /**
     * Whether to enable speaker recognition
     */
    @Override
    public boolean setSpeakerOn(ConfInstInfo audConfInstInfo, boolean isOn) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // isOn is passed as the native enable flag for speaker diarization.
        return setIsEnableSpeakerDiarizationImpl(serialize(audConfInstInfo), isOn);
    }

    /**
     * Set whether the headset is plugged in
     */
    @Override
    public boolean setConnected(ConfInstInfo audConfInstInfo, boolean isPlug) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // isPlug true reports a plugged-in headset to native code, false an unplugged one.
        return notifyHeadsetStatusChangedImpl(serialize(audConfInstInfo), isPlug);
    }

    /**
     * whether the original sound can be changed
     */
    @Override
    public Object getAudioDevice(ConfInstInfo audConfInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            // Boxed Boolean.FALSE matches the Object return type; on the initialized path the
            // Object comes straight from native code, so its runtime type is set there.
            return Boolean.FALSE;
        }

        return isOriginalSoundChangableImpl(serialize(audConfInstInfo));
    }

    /**
     * set whether a sound is played when the mute state changes
     */
    @Override
    public void setMuteState(ConfInstInfo audConfInstInfo, boolean muteMode) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        // muteMode is sent as the native enable flag for playing a sound when the mute state
        // changes.
        setPlaySoundWhenMuteChangeEnabledImpl(serialize(audConfInstInfo), muteMode);
    }

    /**
     * Check if muted on entry is on
     */
    @Override
    public boolean isRecording(ConfInstInfo audConfInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Returns the native mute-on-entry flag.
        return isMuteOnEntryOnImpl(serialize(audConfInstInfo));
    }

    /**
     * whether the microphone keeps its original input
     */
    @Override
    public Object getAudioSource(ConfInstInfo audConfInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            // Same boxed fallback as getAudioDevice; the native keep-original-input result is
            // likewise returned as an untyped Object.
            return Boolean.FALSE;
        }

        return isMicKeepOriInputEnabledImpl(serialize(audConfInstInfo));
    }

    /**
     * set offline clustering for speaker recognition
     */
    @Override
    public boolean setHeadsetOn(ConfInstInfo audConfInstInfo, boolean isConnected) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // isConnected is passed as the enable flag for offline clustering in speaker diarization.
        return setSpeakerDiarizationOfflineClusteringImpl(serialize(audConfInstInfo), isConnected);
    }

    /**
     * set whether the microphone keeps its original input
     */
    @Override
    public boolean setAudioReady(ConfInstInfo audConfInstInfo, boolean isMute) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // isMute is passed as the enable flag for keeping the original microphone input.
        return setEnableMicKeepOriInputImpl(serialize(audConfInstInfo), isMute);
    }

    /**
     * set the echo cancellation detect mode
     */
    @Override
    public void startAudio(ConfInstInfo audConfInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        // Only the encoded bytes are passed; no mode value is supplied from Java.
        setAECDetectModeImpl(serialize(audConfInstInfo));
    }

    /**
     * notify whether the chip echo cancellation is enabled
     */
    @Override
    public boolean setAudioEnabled(ConfInstInfo audConfInstInfo, boolean isDisabled) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // isDisabled reaches the native parameter named enable with no inversion, so true arrives
        // as true.
        return notifyChipAECEnabledImpl(serialize(audConfInstInfo), isDisabled);
    }

    /**
     * whether the user needs to consent before being unmuted
     */
    @Override
    public boolean setUserMuted(ConfInstInfo audConfInstInfo, long nodeIndex) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // nodeIndex is a long passed unchanged; the result is the native consent-required flag for
        // that user.
        return isUserNeedUnmuteAudioConsentImpl(serialize(audConfInstInfo), nodeIndex);
    }

    /**
     * Set the volumn
     */
    @Override
    public boolean setVolume(ConfInstInfo audConfInstInfo, float VolumeLevel) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // The float level is forwarded without any range check in Java.
        return setSpkExternalVolumeImpl(serialize(audConfInstInfo), VolumeLevel);
    }

    /**
     * play a sound on the selected speaker
     */
    @Override
    public void setVoiceType(ConfInstInfo audConfInstInfo, int voiceType) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        // voiceType is forwarded as is; the method returns nothing about whether the sound played.
        playSelectedSpkImpl(serialize(audConfInstInfo), voiceType);
    }

    /**
     * set the audio device by guid
     */
    @Override
    public boolean setAudioByGuid(ConfInstInfo audConfInstInfo, String guid) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // guid goes to native code with no null or format check in Java.
        return setAndroidAudioDeviceGuidImpl(serialize(audConfInstInfo), guid);
    }

    /**
     * Shared by all public methods; each call encodes afresh through ProtoUtils, so no bytes are
     * reused between calls.
     */
    private byte[] serialize(ConfInstInfo confInstInfo) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo);
    }

    /**
     * Every native method takes the encoded conference-instance bytes first; JNI binds these by
     * class, name and descriptor, so a signature change here must be matched in the native
     * library.
     */
    private native int startPlayoutImpl(byte[] audConfInstInfo);

    private native int stopPlayoutImpl(byte[] audConfInstInfo);

    private native boolean canHostCohostUnmuteMeDirectlyImpl(byte[] audConfInstInfo);

    private native boolean turnOnOffAudioSessionImpl(byte[] audConfInstInfo, boolean enable);

    private native float getSpkExternalVolumeImpl(byte[] audConfInstInfo);

    private native int setLoudSpeakerStatusImpl(byte[] audConfInstInfo, boolean isOn);

    private native boolean notifyIsTabletImpl(byte[] audConfInstInfo, boolean isTablet);

    private native boolean isPlaySoundWhenMuteChangeEnabledImpl(byte[] audConfInstInfo);

    private native boolean getLoudSpeakerStatusImpl(byte[] audConfInstInfo);

    private native void setMuteOnEntryImpl(byte[] audConfInstInfo, boolean enable);

    private native int getAudioSessionTypeImpl(byte[] audConfInstInfo);

    private native boolean stopAudioImpl(byte[] audConfInstInfo);

    private native boolean startAudioImpl(byte[] audConfInstInfo);

    private native void unSelectMicrophoneImpl(byte[] audConfInstInfo);

    private native boolean selectDefaultMicrophoneImpl(byte[] audConfInstInfo);

    private native boolean notifyVolumeChangedImpl(byte[] audConfInstInfo, boolean temporaryUnmute, int nodeID);

    private native boolean setIsEnableSpeakerDiarizationImpl(byte[] audConfInstInfo, boolean enable);

    private native boolean notifyHeadsetStatusChangedImpl(byte[] audConfInstInfo, boolean isPlug);

    private native Object isOriginalSoundChangableImpl(byte[] audConfInstInfo);

    private native void setPlaySoundWhenMuteChangeEnabledImpl(byte[] audConfInstInfo, boolean enable);

    private native boolean isMuteOnEntryOnImpl(byte[] audConfInstInfo);

    private native Object isMicKeepOriInputEnabledImpl(byte[] audConfInstInfo);

    private native boolean setSpeakerDiarizationOfflineClusteringImpl(byte[] audConfInstInfo, boolean enable);

    private native boolean setEnableMicKeepOriInputImpl(byte[] audConfInstInfo, boolean enable);

    private native void setAECDetectModeImpl(byte[] audConfInstInfo);

    private native boolean notifyChipAECEnabledImpl(byte[] audConfInstInfo, boolean enable);

    private native boolean isUserNeedUnmuteAudioConsentImpl(byte[] audConfInstInfo, long nodeIndex);

    private native boolean setSpkExternalVolumeImpl(byte[] audConfInstInfo, float volumeLevel);

    private native void playSelectedSpkImpl(byte[] audConfInstInfo, int voiceType);

    private native boolean setAndroidAudioDeviceGuidImpl(byte[] audConfInstInfo, String guid);


    /**
     * Follows the same guard-then-delegate pattern: false when the SDK isn't initialized,
     * otherwise the native moderated-unmute answer.
     */
    @Override
    public boolean canUnmuteByModerated(ConfInstInfo audConfInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canUnmuteByModeratedImpl(serialize(audConfInstInfo));
    }

    private native boolean canUnmuteByModeratedImpl(byte[] audConfInstInfo);
}

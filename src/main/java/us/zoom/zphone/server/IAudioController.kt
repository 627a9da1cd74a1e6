package us.zoom.zphone.server

import us.zoom.common.setting.audio.AudioSettingHelper
import us.zoom.libtools.utils.StringUtils

/**
 * A native handle of 0 means there is no native object. Every method then returns false or does
 * nothing without calling native code.
 */
class IAudioController(val mNativeHandler: Long) {

    companion object {

        const val NO_VALUE = 0

        fun getInstance(): IAudioController? {
            return ISIPModuleCreator.getInstance()?.getAudioController()
        }
    }

    fun release() {
        if (mNativeHandler == 0L) {
            return
        }
        // Detaching only applies when the shared sink was set up by attachEventSink.
        val eventSinkUI = IAudioControllerEventSinkUI.instance
        if (!eventSinkUI.initialized()) {
            return
        }
        // The sink is removed from the native controller before its own native side is
        // uninitialized, so the controller never holds a torn-down sink.
        removeEventSinkImpl(mNativeHandler, eventSinkUI.mNativeHandler)
        eventSinkUI.nativeUninit()
    }

    /**
     * Set personalized voice isolation support
     * @param pai If is enable personalized voice isolation
     */
    fun setPersonalizedVoiceIsolation(pai: Boolean): Boolean {
        return mNativeHandler != 0L && setPersonalizedVoiceIsolationImpl(mNativeHandler, pai)
    }

    fun attachEventSink() {
        if (mNativeHandler == 0L) {
            return
        }
        val eventSinkUI = IAudioControllerEventSinkUI.instance
        // init() is attempted only when the sink is not yet initialized. A returned handle of 0
        // means init failed, and the sink is not attached.
        if (!eventSinkUI.initialized() && eventSinkUI.init()  == 0L) {
            return
        }
        setEventSinkImpl(mNativeHandler, eventSinkUI.mNativeHandler)
    }

    /**
     * call whether is mute;
     * @return true for mute; false for not
     */
    fun isCallMuted(): Boolean {
        // && short-circuits, so a 0 handle gives false and the native method is never reached.
        return mNativeHandler != 0L && isCallMutedImpl(mNativeHandler)
    }

    /**
     * Actively delete personalized audio signatures.
     * @return True if the request was successfully processed
     */
    fun deletePersonalizedAudioSignature(): Boolean {
        return mNativeHandler != 0L && deletePersonalizedAudioSignatureImpl(mNativeHandler)
    }

    /**
     * call actively mute or unmute the call
     * @param muteState true for mute; false for not
     * @return true if successfully
     */
    fun muteCall(muteState: Boolean): Boolean {
        return mNativeHandler != 0L && muteCallImpl(mNativeHandler, muteState)
    }

    /**
     * @name disable sip phone audio in zoom call
     * @param enable enable sip phone audio or not; in-call disable sip audio or not
     * @return true if successful
     */
    fun enableSipAudio(enable: Boolean, incall: Boolean): Boolean {
        return mNativeHandler != 0L && enableSIPAudioImpl(mNativeHandler, enable, incall)
    }

    /**
     * @name plays the sound file the pbx would play
     * such as ring, alert or other 0k file
     * @param filename sound file absolute path
     * @param vtype sound type, {1 ring sound; 2 other sound}
     * @param format sound format, {0 pcm; 1 wav, now only support this one;}
     * @param volume sound playback volume, value=(0,100], 0: sound volume muted.
     * @return true if successful
     */
    fun playSoundFile(filename: String?, vtype: Int, format: Int, volume: Float): Boolean {
        // The native signature takes a non-null String, so a null filename goes through
        // StringUtils.safeString first.
        return mNativeHandler != 0L && playSoundFileImpl(mNativeHandler, StringUtils.safeString(filename), vtype, format, volume)
    }

    /**
     * @name sip phone speaker device changed, used to trigger sending packets to change routing
     * @param speakerName audio device name, may be null
     * @param micName audio device name, may be null
     * @return true if successful
     */
    fun setAudioDevice(speakerName: String?, micName: String?): Boolean {
        // Both device names go through StringUtils.safeString, because the native call takes
        // non-null Strings and either name may be null.
        return mNativeHandler != 0L && audioDeviceChangedImpl(mNativeHandler, StringUtils.safeString(speakerName), StringUtils.safeString(micName))
    }

    /**
     * @name retry some operate about sip phone audio device, like headset plug, etc
     * @param opType operate type. 0 hearset plug, 1 access network changed
     * @return return true if successful
     */
    fun operateSipPhoneAudioDevice(opType: Int): Boolean {
        return mNativeHandler != 0L && operateSipPhoneAudioDeviceImpl(mNativeHandler, opType)
    }

    /**
     * @param guid uuid string
     */
    fun setAudioAndroidGuid(guid: String): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        // The guid is sanitized before it reaches native code. An empty or null result returns
        // false instead of sending it.
        val sanitizedName = AudioSettingHelper.getInstance().sanitizeName(guid)
        if (StringUtils.isEmptyOrNull(sanitizedName)) {
            return false
        }
        // The !! cannot fail here, because a null sanitizedName already returned above.
        return setAudioAndroidGuidImpl(mNativeHandler, sanitizedName!!)
    }

    private external fun audioDeviceChangedImpl(nativeHandle: Long, speakerName: String, micphoneName: String): Boolean

    private external fun deletePersonalizedAudioSignatureImpl(nativeHandle: Long): Boolean

    private external fun enableSIPAudioImpl(nativeHandle: Long, enable: Boolean, incall: Boolean): Boolean

    private external fun isCallMutedImpl(nativeHandle: Long): Boolean

    private external fun muteCallImpl(nativeHandle: Long, muteState: Boolean): Boolean

    private external fun operateSipPhoneAudioDeviceImpl(nativeHandle: Long, opType: Int): Boolean

    private external fun playSoundFileImpl(nativeHandle: Long, fileName: String, vtype: Int, format: Int, volume: Float): Boolean

    private external fun removeEventSinkImpl(nativeHandle: Long, impl_hanlde: Long)

    private external fun setAudioAndroidGuidImpl(nativeHandle: Long, uid: String): Boolean

    private external fun setEventSinkImpl(nativeHandle: Long, impl_hanlde: Long)

    private external fun setPersonalizedVoiceIsolationImpl(nativeHandle: Long, isEnable: Boolean): Boolean
}

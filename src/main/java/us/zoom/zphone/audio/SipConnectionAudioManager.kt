package us.zoom.zphone.audio

import android.content.Context
import android.media.AudioManager
import android.telecom.CallAudioState
import us.zoom.core.helper.Logger2
import us.zoom.zphone.AudioFocusManager
import us.zoom.zphone.server.BaseSipAudioManager
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.syscall.SipConnectionManager

/**
 * Audio route manager of SIP calls that go through the system connection service: routes and
 * mute are asked of the call's Connection, and the system reports the result back through
 * onCallAudioStateChanged.
 */
object SipConnectionAudioManager : BaseSipAudioManager() {
    private const val TAG = "SipConnectionAudioManager"

    private var prepared = false
    private var lastState: CallAudioState? = null
    private var muted = false
    private var onHold = false

    private val currentCallId: String? get() = CmmSIPCallManager.getInstance().getCurrentCallId()

    /** Registers the base listeners once, before a connection is started or updated. */
    fun prepare() {
        if (prepared) return
        prepared = true
        init()
    }

    fun setMuteState(mute: Boolean, isVoiceOnly: Boolean) {
        Logger2.info(TAG, "setMuteState, mute:%b, voiceOnly:%b", mute, isVoiceOnly)
        muted = mute
        SipConnectionManager.setMicrophoneMute(mute, currentCallId)
    }

    fun onCallAudioStateChanged(state: CallAudioState?) {
        if (state == null) return
        lastState = state
        muted = state.isMuted
        calculateAudioDevice()
    }

    /** Maps the system's current route to the audio source type (0 speaker, 1 earpiece, 2 wired, 3 bluetooth). */
    fun calculateAudioDevice() {
        val state = lastState ?: return
        val type = when (state.route) {
            CallAudioState.ROUTE_SPEAKER -> 0
            CallAudioState.ROUTE_WIRED_HEADSET -> 2
            CallAudioState.ROUTE_BLUETOOTH -> 3
            else -> 1
        }
        if (type != audioSourceType) {
            audioSourceType = type
            notifyAudioSourceChanged()
        }
    }

    fun release() {
        reset()
        lastState = null
        prepared = false
    }

    override fun setMicrophoneMuted(mute: Boolean) = setMuteState(mute, false)

    override fun handleCallEvent(context: Context, nSessionID: Long, nState: Int) {
        if (CmmSIPCallManager.getInstance().isEndedState(nState)) {
            endAudio()
        } else {
            callActive = true
            startAudio()
        }
    }

    override fun isActive(): Boolean = callActive

    override fun releaseResources() {
        AudioFocusManager.getInstance().abandonFocus()
    }

    override fun reset() {
        callActive = false
        muted = false
        onHold = false
        releaseResources()
    }

    override fun setHold(hold: Boolean) {
        onHold = hold
    }

    override fun isPhoneAudioActive(): Boolean = callActive && !onHold

    override fun hasActiveCall(): Boolean = callActive

    override fun isConnected(): Boolean = callActive && !onHold

    override fun isMuted(): Boolean = muted

    override fun setSpeakerphone(on: Boolean) {
        SipConnectionManager.setSpeakerState(currentCallId, on)
    }

    override fun startAudio() {
        AudioFocusManager.getInstance().requestFocus(AudioManager.STREAM_VOICE_CALL)
        updateAudioRoute()
    }

    override fun stopAudio() {}

    /** Asks for bluetooth when the system offers it; other routes are the system's choice. */
    override fun updateAudioRoute() {
        val state = lastState ?: return
        if (state.supportedRouteMask and CallAudioState.ROUTE_BLUETOOTH != 0 && state.route != CallAudioState.ROUTE_BLUETOOTH) {
            SipConnectionManager.startBluetooth(currentCallId)
        }
    }

    override fun endAudio() {
        callActive = false
        onHold = false
        releaseResources()
    }

    // The connection service sets the call audio mode itself.
    override fun applyAudioMode(isRingback: Boolean) {}
}

/*
 * Self-managed Android telecom Connection that routes system call-control callbacks for one SIP
 * call to CmmSIPCallManager. Answer and reject on push calls go to IMainService instead. The class
 * keeps a local mic-silence flag and a silence-changeable flag. It mirrors both into the
 * connection extras under the telecom call-silence keys, writing only the keys whose stored value
 * differs. Audio-route changes are forwarded to SipConnectionAudioManager. Every ending path calls
 * disconnect first and only then notifies the SIP side.
 */
package us.zoom.zphone.zpbx.syscall

import android.os.Bundle
import android.telecom.CallAudioState
import android.telecom.Connection
import android.telecom.DisconnectCause
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.IMainService
import us.zoom.zphone.audio.SipConnectionAudioManager
import us.zoom.zphone.server.CmmSIPCallManager

class SipCallConnection(
    val handler: SipConnectionManager,
    var callId: String?,
    var isPushCall: Boolean = false,
    var isIncomingCall: Boolean = false
) : Connection(){

    companion object {
        const val TAG = "SipCallConnection"
    }

    /**
     * Local mute state reported to telecom; only setSilenced assigns it.
     */
    private var micSilenced: Boolean = false
    private var silenceStateChangeable: Boolean = false


    init {
        setAudioModeIsVoip(true)
        connectionProperties = PROPERTY_SELF_MANAGED
        setSilenced(false)
        // setSilenced above ran while this was still false, so the availability extra reads false
        // until updateSilenceCapabilities runs again.
        silenceStateChangeable = true
    }

    /**
     * Used by onAbort and onDisconnect. The local connection is torn down before the SIP hangup is
     * sent with code 47.
     */
    private fun endCall() {
        disconnect()
        CmmSIPCallManager.getInstance().hangupCall(callId, 47)
    }

    /**
     * Builds one bundle holding only the keys that must change. Example: extras with capability
     * true and availability true, and a field value of false, produce a bundle with just
     * availability=false. With a field value of true, nothing is written.
     */
    private fun updateSilenceCapabilities() {
        val bundle = Bundle()

        val extras = extras
        val isUsingLocalSilenceCapability = if (extras != null) {
            extras.getBoolean("android.telecom.extra.USE_LOCAL_CALL_SILENCE_CAPABILITY", false)
        } else {
            false
        }.also { isUsingLocalSilenceCapability ->
            if (!isUsingLocalSilenceCapability) {
                bundle.putBoolean("android.telecom.extra.USE_LOCAL_CALL_SILENCE_CAPABILITY", true)
            }
        }

        val isSilenceStateChangeableInTelecomManager = if (extras != null && extras.containsKey("android.telecom.extra.CALL_SILENCE_AVAILABILITY")) {
            extras.getBoolean("android.telecom.extra.CALL_SILENCE_AVAILABILITY", false)
        } else {
            // A missing key yields null, which never equals the Boolean field, so the availability
            // flag is always written when absent.
            null
        }.also { isSilenceStateChangeableInTelecomManager ->
            if (isSilenceStateChangeableInTelecomManager != silenceStateChangeable) {
                bundle.putBoolean("android.telecom.extra.CALL_SILENCE_AVAILABILITY", silenceStateChangeable)
            }
        }

        // putExtras is skipped when both keys already match, avoiding redundant extras updates.
        if (!isUsingLocalSilenceCapability || isSilenceStateChangeableInTelecomManager != silenceStateChangeable) {
            putExtras(bundle)
            Logger2.e(TAG, "Connection#setCallMicrophoneSilenceCapabilities")
        }
    }

    fun setSilenceStateChangeable(silenceStateChangeable: Boolean) {
        this.silenceStateChangeable = silenceStateChangeable
        updateSilenceCapabilities()
    }

    /**
     * Marks the connection disconnected with the LOCAL cause before destroying it. endCall and
     * decline both start here.
     */
    fun disconnect() {
        Logger2.e(TAG, "Connection#setDisconnected & destroy")
        setDisconnected(DisconnectCause(DisconnectCause.LOCAL))
        destroy()
    }

    /**
     * Pushes micSilenced into extras when extras are null or differ from it, then returns it.
     * Telecom's value is never copied back into the field.
     */
    fun syncSilenced(): Boolean {
        val extras = extras
        val isSilencedInTelecomManager = extras?.getBoolean("android.telecom.extra.LOCAL_CALL_SILENCE_STATE", false)

        if (extras == null || isSilencedInTelecomManager != micSilenced) {
            putExtras(Bundle().apply {
                putBoolean("android.telecom.extra.LOCAL_CALL_SILENCE_STATE", micSilenced)
            })
        }

        return micSilenced
    }

    /**
     * Capabilities are refreshed first, then the state is recorded. With null extras the state is
     * always written; otherwise it is written only when the stored value differs.
     */
    fun setSilenced(silenced: Boolean) {
        updateSilenceCapabilities()

        micSilenced = silenced

        val extras = extras
        val isSilencedInTelecomManager = extras?.getBoolean("android.telecom.extra.LOCAL_CALL_SILENCE_STATE", false)

        if (extras != null && isSilencedInTelecomManager == silenced) return

        putExtras(Bundle().apply {
            putBoolean("android.telecom.extra.LOCAL_CALL_SILENCE_STATE", silenced)
        })
        Logger2.e(TAG, "Connection#setCallMicrophoneSilenceState")
    }

    /**
     * Push calls are declined through IMainService, which does nothing if that service is not
     * found. Other calls go through sendCallAction with codes 6 and 28.
     */
    private fun decline() {
        disconnect()
        if (isPushCall) {
            ServiceBridge.getInstance().getService(IMainService::class.java)?.declineNosCallByConnectionService()
            Logger2.e(TAG, "hangUpCall for push ")
        } else {
            CmmSIPCallManager.getInstance().sendCallAction(callId, 6, 28)
        }
    }

    override fun onAbort() {
        super.onAbort()
        Logger2.e(TAG, "Connection#onAbort")
        endCall()
    }

    override fun onAnswer() {
        super.onAnswer()
        Logger2.e(TAG, "Connection#onAnswer")
        if (isPushCall) {
            ServiceBridge.getInstance().getService(IMainService::class.java)?.acceptNosCallByConnectionService()
            Logger2.e(TAG, "accept call for push ")
        } else {
            CmmSIPCallManager.getInstance().acceptCall(callId)
        }
    }

    /**
     * True while the telecom audio route of this connection is already Bluetooth, so a new start
     * has to re-route through the wired/earpiece route first.
     */
    @Suppress("DEPRECATION")
    fun isBluetoothStarting(): Boolean {
        // A null callAudioState compares unequal here and gives false.
        return callAudioState?.route == CallAudioState.ROUTE_BLUETOOTH
    }

    override fun onCallAudioStateChanged(state: CallAudioState?) {
        super.onCallAudioStateChanged(state)
        Logger2.e(TAG, "callId:${callId}, Connection#onCallAudioStateChanged, state: $state, isActive:${this.state == STATE_ACTIVE}")
        SipConnectionAudioManager.onCallAudioStateChanged(state)
    }

    override fun onCallEvent(event: String?, extras: Bundle?) {
        super.onCallEvent(event, extras)
        Logger2.e(TAG, "Connection#onCallEvent,event:$event")
        if (event != null && extras != null) {
            // Telecom's silence toggle becomes muteCall. micSilenced is not updated here.
            if (event == "android.telecom.event.LOCAL_CALL_SILENCE_STATE_CHANGED") {
                val isSilenced = extras.getBoolean("android.telecom.extra.LOCAL_CALL_SILENCE_STATE", false)
                CmmSIPCallManager.getInstance().muteCall(isSilenced, true)
            }
        }
    }

    override fun onDisconnect() {
        super.onDisconnect()
        Logger2.e(TAG, "Connection#onDisconnect")
        endCall()
    }


    override fun onHold() {
        super.onHold()
        Logger2.e(TAG, "callId: $callId ,Connection#onHold & call state: $state")

        // An empty or null id returns before holding, so telecom is never told the call is held.
        if (StringUtils.isEmptyOrNull(callId)) {
            return
        }

        // isCallOnHoldById is consulted only when holdCall returns false. This lets an already
        // held call still be marked held.
        if (CmmSIPCallManager.getInstance().holdCall(callId) || CmmSIPCallManager.getInstance().isCallOnHoldById(callId)) {
            setOnHold()
            Logger2.e(TAG, "callId: $callId ,Connection#setOnHold\uff0cinvoked")
        }
    }

    override fun onReject() {
        super.onReject()
        Logger2.e(TAG, "Connection#onReject")
        decline()
    }

    override fun onShowIncomingCallUi() {
        super.onShowIncomingCallUi()
        Logger2.e(TAG, "onShowIncomingCallUi")
    }

    override fun onSilence() {
        super.onSilence()
        Logger2.e(TAG, "onSilence")
        // This only stops ringing through the main service and leaves micSilenced unchanged.
        ServiceBridge.getInstance().getService(IMainService::class.java)?.forceStopRing()
    }


    override fun onUnhold() {
        super.onUnhold()
        Logger2.e(TAG, "callId: $callId ,Connection#onUnhold & call state: $state")
        // Unlike onHold, there is no empty-id guard; the id is passed on as it is.
        CmmSIPCallManager.getInstance().resumeCall(callId)
    }



}

/*
 * Wraps a native call-service engine in an abstract Kotlin class. Each public method first checks
 * the nativeHandle inherited from ICallService, then forwards to a matching private external
 * function that takes that handle as its first argument. When the handle is zero, the method does
 * nothing or returns a neutral value (false, 0 or null), so callers get no error before native
 * setup or after release. Protobuf messages cross the boundary as byte arrays, and native
 * sub-objects come back as Long handles that are wrapped only when nonzero. Subclasses must supply
 * onServiceReset and onServiceRelease.
 */
package us.zoom.zphone.zpsi.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.server.ICallService
import us.zoom.zphone.server.IPhoneAppBridgeHandlerHub
import us.zoom.zphone.server.ISIPUrlActionAPI

/**
 * mNativeHandler goes to the ICallService constructor, and every method below reads nativeHandle
 * from that base class.
 */
abstract class IPSICallService(mNativeHandler: Long) : ICallService(mNativeHandler) {

    abstract override fun onServiceReset()

    abstract override fun onServiceRelease()

    fun setupPushToken(packageName: String?, deviceToke: String?, accountId: String?, jid: String?) {
        // If the handle is zero or any argument is null, the call silently does nothing, and the
        // caller is not told.
        if (nativeHandle == 0L || packageName == null || deviceToke == null || accountId == null || jid == null) {
            return
        }
        setupPushTokenImpl(nativeHandle, packageName, deviceToke, accountId, jid)
    }

    fun setupPushTokenWithoutAccount(packageName: String?, deviceToke: String?) {
        if (nativeHandle == 0L || packageName == null || deviceToke == null) {
            return
        }
        // Reuses the full push-token entry point with empty strings for accountId and jid, so the
        // native side gets the same five-argument call without account data.
        setupPushTokenImpl(nativeHandle, packageName, deviceToke, "", "")
    }

    fun declinePushCall(gsid: String?) {
        if (nativeHandle == 0L || gsid == null) {
            return
        }
        declinePushCallImpl(nativeHandle, gsid)
    }

    fun setPreviousCalloutPhonenumber(phone_number: String?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        // Unlike the other setters, this one does not reject a null number; StringUtils.safeString
        // turns it into a non-null string so the native call still happens.
        return setPreviousCalloutPhonenumberImpl(nativeHandle, StringUtils.safeString(phone_number))
    }

    fun getAppBridgeHandlerHub(): IPhoneAppBridgeHandlerHub? {
        if (nativeHandle != 0L) {
            // A zero handle from native means no hub exists, so null is returned instead of a
            // wrapper around handle 0.
            val handler = getAppBridgeHandlerHubImpl(nativeHandle)
            if (handler != 0L) {
                return IPhoneAppBridgeHandlerHub(handler)
            }
        }
        return null
    }

    /**
     * 0 is returned both when there is no native handle and when native reports 0, so callers
     * cannot tell the two apart.
     */
    fun getLastRegistration(): Long {
        if (nativeHandle == 0L) {
            return 0
        }
        return getLastRegistrationImpl(nativeHandle)
    }

    /**
     * A missing handle yields state 0, the same value native may report, so 0 does not by itself
     * mean the engine answered.
     */
    fun getMeetingState(): Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getMeetingStateImpl(nativeHandle)
    }

    fun getConfigId(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getConfigIdImpl(nativeHandle)
    }

    fun getPreviousCalloutPhonenumber(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getPreviousCalloutPhonenumberImpl(nativeHandle)
    }

    fun getRegisterInfo(): PhoneProtos.SipPhoneIntegration? {
        if (nativeHandle == 0L) {
            return null
        }
        try {
            val registerInfo = getRegisterInfoImpl(nativeHandle)
            // A null or zero-length array counts as no registration info and yields null. Without
            // this check, protobuf would parse an empty array into a default message.
            return if (registerInfo == null || registerInfo.size == 0) null else PhoneProtos.SipPhoneIntegration.parseFrom(registerInfo)
        } catch (e: InvalidProtocolBufferException) {
            // A parse failure is only logged, and control falls through to the null return below.
            Logger2.error(TAG, "getRegsiterInfo", e)
        }
        return null
    }

    fun getUrlActionAPI(): ISIPUrlActionAPI? {
        if (nativeHandle == 0L) {
            return null
        }
        // Same rule as the hub getter: a zero native handle is never wrapped.
        val handler = getUrlActionAPIImpl(nativeHandle)
        if (handler == 0L) {
            return null
        }
        return ISIPUrlActionAPI(handler)
    }

    fun isToggleAudioForUnHoldPromptReaded(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isToggleAudioForUnHoldPromptReadedImpl(nativeHandle)
    }

    fun register() {
        if (nativeHandle == 0L) {
            return
        }
        registerImpl(nativeHandle)
    }

    fun stopCurrentMeet(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return stopCurrentMeetImpl(nativeHandle)
    }

    fun notifyReceivedPushCall(decryptedPayload: String?, ignored: Boolean) {
        if (nativeHandle == 0L || decryptedPayload == null) {
            return
        }
        // A null payload is dropped before the native call, while ignored is passed through
        // unchanged.
        notifyReceivedPushCallImpl(nativeHandle, decryptedPayload, ignored)
    }

    fun acceptPushCall(gsid: String?, peerName: String?, peerNumber: String?, pickAction: Int) {
        if (nativeHandle == 0L || gsid == null || peerName == null || peerNumber == null) {
            return
        }
        // pickAction goes to native as a raw int, with no range check here.
        acceptPushCallImpl(nativeHandle, gsid, peerName, peerNumber, pickAction)
    }

    fun setRegisterInfo(integration: PhoneProtos.SipPhoneIntegration): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        // The whole message is serialized with toByteArray, and the result is native's success
        // flag (false when there is no handle).
        return setRegisterInfoImpl(nativeHandle, integration.toByteArray())
    }

    fun setToggleAudioForUnHoldPromptAsReaded(readed: Boolean?) {
        if (nativeHandle == 0L) {
            return
        }
        // readed == true maps null to false, so a null argument marks the prompt as not read. The
        // native Boolean result is discarded.
        setToggleAudioForUnHoldPromptAsReadedImpl(nativeHandle, readed == true)
    }

    /**
     * @param is_on:true-turn on the audio, false-turn off the audio
     * @return true is success
     */
    fun notifyMeetingToTurnOnOffAudio(is_on: Boolean): Boolean {
        // Returns false both when the handle is missing and when native reports failure.
        if (nativeHandle == 0L) {
            return false
        }
        return notifyMeetingToTurnOnOffAudioImpl(nativeHandle, is_on)
    }

    private external fun setListenerImpl(nativeHandle: Long, listenerHandle: Long)

    private external fun removeListenerImpl(nativeHandle: Long, listenerHandle: Long)

    private external fun setupPushTokenImpl(nativeHandle: Long, packageName: String, deviceToke: String, accountId: String, jid: String)

    private external fun declinePushCallImpl(nativeHandle: Long, gsid: String)

    private external fun notifyReceivedPushCallImpl(nativeHandle: Long, decryptedPayload: String, ignored: Boolean)

    private external fun acceptPushCallImpl(nativeHandle: Long, gsid: String, peerName: String, peerNumber: String, pickAction: Int)

    private external fun registerImpl(nativeHandle: Long)

    private external fun stopCurrentMeetImpl(nativeHandle: Long): Boolean

    private external fun getLastRegistrationImpl(nativeHandle: Long): Long

    private external fun getMeetingStateImpl(nativeHandle: Long): Int

    /**
     * @brief Return true for success
     */
    private external fun setRegisterInfoImpl(nativeHandle: Long, registerInfo: ByteArray): Boolean

    private external fun getRegisterInfoImpl(nativeHandle: Long): ByteArray?

    private external fun setPreviousCalloutPhonenumberImpl(nativeHandle: Long, phone_number: String): Boolean

    private external fun getConfigIdImpl(nativeHandle: Long): String?

    private external fun getPreviousCalloutPhonenumberImpl(nativeHandle: Long): String?

    private external fun isToggleAudioForUnHoldPromptReadedImpl(nativeHandle: Long): Boolean

    private external fun setToggleAudioForUnHoldPromptAsReadedImpl(nativeHandle: Long, readed: Boolean): Boolean

    private external fun getAppBridgeHandlerHubImpl(nativeHandle: Long): Long

    private external fun getUrlActionAPIImpl(nativeHandle: Long): Long

    /**
     * @param is_on:true-turn on the audio, false-turn off the audio
     * @return true is success
     */
    private external fun notifyMeetingToTurnOnOffAudioImpl(nativeHandle: Long, is_on: Boolean): Boolean

    companion object {
        /**
         * Tag used by Logger2 when parsing the registration info fails.
         */
        const val TAG = "IPSICallService"
    }

    // Members CmmSipApi calls on this service (engine values and actions; natives in the style above)

    fun setSipOptionEnabled(enabled: Boolean?) {
        if (nativeHandle == 0L) {
            return
        }
        // Same null-to-false mapping as the toggle setter, so null disables the option.
        setSipOptionEnabledImpl(nativeHandle, enabled == true)
    }

    fun getMeetingCallCount(): Int {
        // A missing handle yields 0, which reads the same as zero meeting calls.
        if (nativeHandle == 0L) {
            return 0
        }
        return getMeetingCallCountImpl(nativeHandle)
    }

    fun isMeetingCallActive(): Boolean {
        // A missing handle reports the meeting call as inactive.
        if (nativeHandle == 0L) {
            return false
        }
        return isMeetingCallActiveImpl(nativeHandle)
    }

    fun isSipCallOptionOn(): Boolean {
        // A missing handle reports the SIP call option as off.
        if (nativeHandle == 0L) {
            return false
        }
        return isSipCallOptionOnImpl(nativeHandle)
    }

    private external fun setSipOptionEnabledImpl(nativeHandle: Long, enabled: Boolean)

    private external fun getMeetingCallCountImpl(nativeHandle: Long): Int

    private external fun isMeetingCallActiveImpl(nativeHandle: Long): Boolean

    private external fun isSipCallOptionOnImpl(nativeHandle: Long): Boolean
}

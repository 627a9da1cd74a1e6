/*
 * Wraps a native SIP module addressed by nativeHandle: every public member first checks for a zero
 * handle and then calls its private external counterpart with that handle. With a zero handle,
 * Boolean queries return false, object getters return null and commands return without doing
 * anything. Configuration crosses the boundary as serialized protobuf bytes: initModule and
 * updateSdkConfiguration send proto.toByteArray(), and sdkConfiguration parses what comes back.
 * Call-service handles are wrapped in a fresh ICallService on each request.
 */
package us.zoom.zphone.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2 as Logger
open class IModuleBase(@JvmField protected val nativeHandle: Long) {
    companion object {
        const val TAG = "IModuleBase"
    }

    /**
     * Module kinds; no member of this class reads it.
     */
    enum class SipModuleType {
        NONE,
        PBX,
        SipIntegration,
        Avaya,
        Mitel
    }

    /**
     * These external methods take the raw handle; the public wrappers below are what keep 0 from
     * reaching them.
     */
    private external fun getCallServiceImpl(nativeHandler: Long): Long

    private external fun getSDKConfigurationImpl(nativeHandler: Long): ByteArray?

    private external fun initModuleImpl(nativeHandler: Long, data: ByteArray): Boolean

    private external fun isInitedImpl(nativeHandler: Long): Boolean

    private external fun notifyNetworkStateChangedImpl(
        nativeHandler: Long, state: Int, localIPs: String?
    )

    private external fun resumeToSuspendImpl(nativeHandler: Long)

    private external fun suspendToResumeImpl(nativeHandler: Long, state: Int, localIPs: String)

    private external fun uninitModuleImpl(nativeHandler: Long)

    private external fun unloadSIPServiceImpl(nativeHandler: Long): Boolean

    private external fun updateSDKConfigurationImpl(nativeHandler: Long, arr: ByteArray): Boolean

    fun getNativeHandle(): Long {
        return nativeHandle
    }


    /**
     * Serializes the whole configuration proto. A false result means either there is no native
     * module or the native call returned false.
     */
    fun initModule(proto: PhoneProtos.CmmSipCallSDKConfigurationProto): Boolean {
        val nativeHandler = nativeHandle
        if (nativeHandler == 0L) {
            return false;
        } else {
            return initModuleImpl(nativeHandler, proto.toByteArray())
        }
    }

    /** The module's call service, or null without a native module or service. */
    open fun getCallService(): ICallService? {
        if (nativeHandle == 0L) {
            return null
        }
        val serviceHandle = getCallServiceImpl(nativeHandle)
        // A zero service handle becomes null. Otherwise a new ICallService wraps the handle on
        // every call, so two calls return different wrapper objects.
        return if (serviceHandle == 0L) null else ICallService(serviceHandle)
    }

    open fun isInited(): Boolean {
        val nativeHandler = nativeHandle
        if (nativeHandler == 0L) {
            return false;
        } else {
            return isInitedImpl(nativeHandler);
        }
    }

    open fun uninitModule() {
        val nativeHandler = nativeHandle
        if (nativeHandler == 0L) {
            return;
        } else {
            return uninitModuleImpl(nativeHandle);
        }
    }

    open fun resumeToSuspend() {
        val nativeHandler = nativeHandle
        if (nativeHandler == 0L) {
            return;
        } else {
            return resumeToSuspendImpl(nativeHandler);
        }
    }

    open fun suspendToResume(isOn: Boolean, ip: String) {
        val nativeHandler = nativeHandle
        if (nativeHandler == 0L) {
            return;
        } else {
            // The engine takes an int state inverted from the flag: isOn true sends 0, and isOn
            // false sends 1.
            return suspendToResumeImpl(nativeHandler, if (!isOn) 1 else 0, ip);
        }
    }

    open fun notifyNetworkStateChanged(state: Int, localIPs: String?) {
        val nativeHandler = nativeHandle
        if (nativeHandler == 0L) {
            return;
        } else {
            // localIPs is passed through even when null, unlike setAudioMode and
            // updateEmergencyCallId, which substitute an empty string.
            return notifyNetworkStateChangedImpl(nativeHandler, state, localIPs);
        }
    }

    open fun unloadSIPService(): Boolean {
        val nativeHandler = nativeHandle
        if (nativeHandler == 0L) {
            return false;
        } else {
            return unloadSIPServiceImpl(nativeHandler);
        }
    }

    /**
     * Returns false without a native module; otherwise returns the native result for the
     * serialized proto.
     */
    open fun updateSdkConfiguration(proto: PhoneProtos.CmmSipCallSDKConfigurationProto): Boolean {
        val nativeHandler = nativeHandle
        if (nativeHandler == 0L) {
            return false;
        } else {
            return updateSDKConfigurationImpl(nativeHandler, proto.toByteArray())
        }
    }

    open val sdkConfiguration: PhoneProtos.CmmSipCallSDKConfigurationProto?
        get() {
            val nativeHandler = nativeHandle
            if (nativeHandler == 0L) {
                return null;
            } else {
                // Null or empty bytes give null without parsing. A parse failure is logged and
                // also ends in null, so callers cannot tell a missing configuration from an
                // unreadable one.
                val arr = getSDKConfigurationImpl(nativeHandler) ?: return null
                if (arr.isEmpty()) return null
                try {
                    return PhoneProtos.CmmSipCallSDKConfigurationProto.parseFrom(arr)
                } catch (e: InvalidProtocolBufferException) {
                    Logger.exception(
                        TAG, e,
                        "getSDKConfiguration exception"
                    )
                }
            }
            return null
        }

    @get:JvmName("callServiceValue") // getCallService() above is the open member the modules override
    val callService: ICallService?
        get() {
            val nativeHandler = nativeHandle
            if (nativeHandler == 0L) {
                return null;
            } else {
                // Same lookup as getCallService, but final: overriding getCallService in a module
                // does not change what this property returns.
                val callService = getCallServiceImpl(nativeHandler)
                if (callService == 0L) return null
                return ICallService(callService)
            }
        }

    // Members CmmSipApi calls on the module (engine value and action; natives in the style above)

    open fun isEnabled(): Boolean {
        val nativeHandler = nativeHandle
        if (nativeHandler == 0L) {
            return false
        }
        return isEnabledImpl(nativeHandler)
    }

    open fun setAudioMode(mode: Int, value: String?) {
        val nativeHandler = nativeHandle
        if (nativeHandler == 0L) {
            return
        }
        // A null value is sent as an empty string because the external parameter is non-null.
        setAudioModeImpl(nativeHandler, mode, value ?: "")
    }

    /** Reports the app's SIP state to the engine: active or not, with a status and the reason. */
    open fun updateSipStatus(active: Boolean, status: Int, reason: Int) {
        val nativeHandler = nativeHandle
        if (nativeHandler == 0L) {
            return
        }
        updateSipStatusImpl(nativeHandler, active, status, reason)
    }

    open fun onSmsFunctionEnabled(enabled: Boolean) {
        val nativeHandler = nativeHandle
        if (nativeHandler == 0L) {
            return
        }
        onSmsFunctionEnabledImpl(nativeHandler, enabled)
    }

    /** The device location (raw form, "" without one) that emergency calls carry. */
    open fun updateEmergencyCallId(locationRaw: String?) {
        val nativeHandler = nativeHandle
        if (nativeHandler == 0L) {
            return
        }
        updateEmergencyCallIdImpl(nativeHandler, locationRaw ?: "")
    }

    /**
     * Engine-side counterparts of the five members above; each receives a handle that its wrapper
     * has already checked is nonzero.
     */
    private external fun isEnabledImpl(nativeHandler: Long): Boolean

    private external fun updateSipStatusImpl(nativeHandler: Long, active: Boolean, status: Int, reason: Int)

    private external fun onSmsFunctionEnabledImpl(nativeHandler: Long, enabled: Boolean)

    private external fun updateEmergencyCallIdImpl(nativeHandler: Long, locationRaw: String)

    private external fun setAudioModeImpl(nativeHandler: Long, mode: Int, value: String)
}

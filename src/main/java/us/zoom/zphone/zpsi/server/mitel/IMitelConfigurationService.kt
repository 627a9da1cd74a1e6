/*
 * Wraps a native configuration service handle. It reads the home configuration and the license
 * from native code as serialized protobuf bytes and parses them, asks native code whether a number
 * is an emergency number, and attaches or detaches the shared IMitelConfigurationServiceListenerUI
 * singleton so native code can push query results to it. Every method treats a zero handle as
 * absent and returns null, false or nothing without calling native code.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos.MitelHomeConfigProto
import com.belrozo.videobox.ptapp.PhoneProtos.MitelLicenseProto
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2

class IMitelConfigurationService(val nativeHandle: Long) {
    /**
     * Initializes the shared listener UI on first use. If it is already initialized, or if init()
     * returns a nonzero handle, that handle goes to native code; otherwise registration is skipped
     * without any error.
     */
    fun registerListener() {
        if (nativeHandle == 0L) {
            return
        }
        with(IMitelConfigurationServiceListenerUI.instance) {
            if (initialized() || init() != 0L) {
                setListenerImpl(nativeHandle, mNativeHandler)
            }
        }
    }

    /**
     * Detaches only when the listener UI is already initialized, and it never calls init(), so
     * unregistering before registering does nothing.
     */
    fun unregisterListener() {
        if (nativeHandle == 0L) {
            return
        }
        with(IMitelConfigurationServiceListenerUI.instance) {
            if (initialized()) {
                removeListenerImpl(nativeHandle, mNativeHandler)
            }
        }
    }

    fun getHomeConfig(): MitelHomeConfigProto? {
        if (nativeHandle == 0L) {
            return null
        }
        // A null array from native code maps directly to a null result.
        val homeConfigImpl = getHomeConfigImpl(nativeHandle)
        if (homeConfigImpl == null) {
            return null
        }
        var result: MitelHomeConfigProto? = null
        try {
            // An empty array is not filtered here, so it parses into a default message rather than
            // null. Malformed bytes are logged, and the result stays null.
            result = MitelHomeConfigProto.parseFrom(homeConfigImpl)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(
                TAG,
                e,
                "[getHomeConfig] exception",
            )
        }
        return result
    }

    fun getLicense(): MitelLicenseProto? {
        if (nativeHandle == 0L) {
            return null
        }
        val licenseImpl = getLicenseImpl(nativeHandle)
        if (licenseImpl == null) {
            return null
        }
        var result: MitelLicenseProto? = null
        try {
            result = MitelLicenseProto.parseFrom(licenseImpl)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(
                TAG,
                e,
                "[getLicense] exception",
            )
        }
        return result
    }

    /**
     * A null or empty number returns false before native code is reached.
     */
    fun isEmergencyNumber(number: String?): Boolean = if (nativeHandle != 0L && !number.isNullOrEmpty()) {
        isEmergencyNumberImpl(nativeHandle, number)
    } else {
        false
    }

    private external fun getHomeConfigImpl(nativeHandle: Long): ByteArray?
    private external fun getLicenseImpl(nativeHandle: Long): ByteArray?
    private external fun isEmergencyNumberImpl(nativeHandle: Long, number: String?): Boolean
    private external fun removeListenerImpl(nativeHandle: Long, listenerHandle: Long)
    private external fun setListenerImpl(nativeHandle: Long, listenerHandle: Long)

    companion object {
        private const val TAG = "IMitelConfigurationService"
    }
}

/*
 * Reads cloud PBX account settings for one native object identified by a handle. Each public
 * getter returns a fallback, null or false, when the handle is 0, and otherwise passes the handle
 * to a matching external function and returns its answer. Nothing is cached or written, so every
 * call reaches native code again. The outbound caller ID list is the only value that arrives as
 * bytes; it is decoded here as a protobuf message, and a decode failure is logged and becomes
 * null.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.core.helper.Logger2

/**
 * A nativeHandle of 0 means there is no native object. Every method except getNativeHandle checks
 * for 0 before crossing into native code.
 */
class CloudPBX(private val nativeHandle: Long) {

    private var areaCode: String? = null
    private var billingPlans: List<String>? = null
    private var countryCode: String? = null
    private var countryName: String? = null
    private var customerProxyEnableUserLocation: Boolean = false
    private var extension: String? = null
    private var extensionId: String? = null
    private var mailVideoGreeting: String? = null
    private var outboundCallerIdList: PhoneProtos.OutboundCallerIDList? = null
    private var rcSettingsLinkCache: String? = null

    fun getAreaCode(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getAreaCodeImpl(nativeHandle)
    }

    fun getBillingPlans(): List<String>? {
        if (nativeHandle == 0L) {
            return null
        }
        return getBillingPlansImpl(nativeHandle)
    }

    fun getCountryCode(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getCountryCodeImpl(nativeHandle)
    }

    fun getCountryName(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getCountryNameImpl(nativeHandle)
    }

    /**
     * False comes back both when the handle is 0 and when native reports the setting off, so a
     * caller cannot tell these two cases apart.
     */
    fun isCustomerProxyEnableUserLocation(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return getCustomerProxyEnableUserLocationImpl(nativeHandle)
    }

    /** The account's cloud PBX option is turned on. */
    fun isOptionEnabled(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isOptionEnabledImpl(nativeHandle)
    }

    fun getExtension(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getExtensionImpl(nativeHandle)
    }

    fun getExtensionId(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getExtensionIdImpl(nativeHandle)
    }

    /**
     * Returns the handle unchecked, so the value may be 0.
     */
    fun getNativeHandle(): Long {
        return nativeHandle
    }

    fun getMailVideoGreeting(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getMailVideoGreetingImpl(nativeHandle)
    }

    /**
     * Fetches serialized bytes with getNewCallerIdImpl and parses them as an OutboundCallerIDList.
     * Null bytes skip the let block, so the result is null without any parsing.
     */
    fun getOutboundCallerIdList(): PhoneProtos.OutboundCallerIDList? {
        if (nativeHandle == 0L) {
            return null
        }
        return getNewCallerIdImpl(nativeHandle)?.let { newCallerIdBytes ->
            try {
                // An empty array is not filtered out here, and protobuf parses an empty array to a
                // default message, so the caller gets an empty list object rather than null.
                PhoneProtos.OutboundCallerIDList.parseFrom(newCallerIdBytes)
            } catch (e: Exception) {
                Logger2.error("ISIPCallConfigration", e, "getCloudPBXInfo")
                null
            }
        }
    }

    fun getCallerIdNumber(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getCallerIdNumberImpl(nativeHandle)
    }

    fun getUserId(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getUserIdImpl(nativeHandle)
    }

    fun getRcSettingsLink(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getRcSettingsLinkImpl(nativeHandle)
    }

    /**
     * Each Impl function is implemented in native code and receives the handle. The wrappers above
     * only call them with a nonzero handle.
     */
    private external fun getAreaCodeImpl(nativeHandler: Long): String?

    private external fun getBillingPlansImpl(nativeHandler: Long): List<String>?

    private external fun getCallerIdNumberImpl(nativeHandler: Long): String?

    private external fun getCountryCodeImpl(nativeHandler: Long): String?

    private external fun getCountryNameImpl(nativeHandler: Long): String?

    private external fun getCustomerProxyEnableUserLocationImpl(nativeHandler: Long): Boolean

    private external fun getExtensionIdImpl(nativeHandler: Long): String?

    private external fun getExtensionImpl(nativeHandler: Long): String?

    private external fun getMailVideoGreetingImpl(nativeHandler: Long): String?

    private external fun getNewCallerIdImpl(nativeHandler: Long): ByteArray?

    private external fun getRcSettingsLinkImpl(nativeHandler: Long): String?

    private external fun getUserIdImpl(nativeHandler: Long): String?

    private external fun isOptionEnabledImpl(nativeHandler: Long): Boolean
}

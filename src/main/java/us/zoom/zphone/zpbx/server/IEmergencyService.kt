/*
 * Wraps a native emergency-service handle. Each method returns early, with false or null, when
 * that handle is zero. registerListener gives the shared IEmergencyServiceListenerUI's native
 * handler to the service. removeListener detaches it and uninitializes the listener UI. Nullable
 * strings pass through StringUtils.safeString to fit the non-null String parameters of the native
 * calls. Location data crosses to native code as serialized protobuf bytes.
 */
package us.zoom.zphone.zpbx.server

import android.text.TextUtils
import androidx.annotation.Keep
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.server.ISIPBaseListenerUI

class IEmergencyService internal constructor(private val nativeHandle: Long) {
    fun removeListener() {
        if (nativeHandle == 0L) {
            return
        }
        val instance: IEmergencyServiceListenerUI = IEmergencyServiceListenerUI.getInstance()
        if (!instance.initialized()) {
            return
        }
        // The handler is detached while still nonzero, because nativeUninit zeroes it right after.
        removeListenerImpl(nativeHandle, instance.mNativeHandler)
        instance.nativeUninit()
    }

    fun checkNomadic911(bssid: String?) {
        if (nativeHandle == 0L) {
            return
        }
        checkNomadic911Impl(nativeHandle, StringUtils.safeString(bssid))
    }

    fun getNativeHandle(): Long {
        return nativeHandle
    }

    /**
     * Every read builds a new ISIPLocationMgr wrapper. The result is null when either the service
     * handle or the returned manager handle is zero.
     */
    val locationMgr: ISIPLocationMgr?
        get() {
            if (nativeHandle == 0L) {
                return null
            }
            val locationMgrImpl = getLocationMgrImpl(nativeHandle)
            return if (locationMgrImpl == 0L) null else ISIPLocationMgr(locationMgrImpl)
        }

    fun registerListener() {
        if (nativeHandle == 0L) {
            return
        }
        val instance: ISIPBaseListenerUI = IEmergencyServiceListenerUI.getInstance()
        // init runs only when not already initialized, and a zero result skips setListenerImpl.
        if (instance.initialized() || instance.init() != 0L) {
            setListenerImpl(nativeHandle, instance.mNativeHandler)
        }
    }

    fun updateMobileEmergencyLocation(emLocation: PhoneProtos.CmmSIPCallNomadicLocation) {
        if (nativeHandle == 0L) {
            return
        }
        // The proto goes to native code as its serialized byte form.
        updateMobileEmergencyLocationImpl(nativeHandle, emLocation.toByteArray())
    }

    fun bargeEmergencyCall(callId: String?): Boolean {
        // TextUtils.isEmpty is true for both null and an empty string, so either returns false
        // before the handle is checked.
        if (TextUtils.isEmpty(callId)) {
            return false
        }
        return if (nativeHandle == 0L) {
            false
        } else bargeEmergencyCallImpl(nativeHandle, StringUtils.safeString(callId))
    }

    @Keep
    private external fun bargeEmergencyCallImpl(nativeHandle: Long, callId: String): Boolean

    @Keep
    private external fun checkNomadic911Impl(nativeHandle: Long, bssid: String)

    @Keep
    private external fun getLocationMgrImpl(nativeHandle: Long): Long

    @Keep
    private external fun removeListenerImpl(nativeHandler: Long, callbackHandler: Long)

    @Keep
    private external fun setListenerImpl(nativeHandler: Long, callbackHandler: Long)

    @Keep
    private external fun updateMobileEmergencyLocationImpl(nativeHandle: Long, data: ByteArray)

    // Members CmmSipApi calls: natives like their siblings
    fun notifyEmergencyNumber(number: String?) {
        if (nativeHandle == 0L) {
            return
        }
        notifyEmergencyNumberImpl(nativeHandle, StringUtils.safeString(number))
    }

    /**
     * Returns false without contacting native code when the handle is zero; otherwise the result
     * is the native call's own value.
     */
    fun sendEmergencyCall(number: String?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return sendEmergencyCallImpl(nativeHandle, StringUtils.safeString(number))
    }

    @Keep
    private external fun notifyEmergencyNumberImpl(nativeHandle: Long, number: String)

    @Keep
    private external fun sendEmergencyCallImpl(nativeHandle: Long, number: String): Boolean
}

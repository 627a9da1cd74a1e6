/*
 * Process-wide SIP listener whose native side is bound through nativeInit and released through
 * nativeUninit. It also reports the id of the call in the foreground. The lazy SYNCHRONIZED
 * instance creates a single object even under concurrent first access.
 */
package us.zoom.zphone.zpbx.server

import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ISIPBaseListenerUI

class IPbxCallInfoDelegaterListenerUI: ISIPBaseListenerUI() {

    companion object {

        const val TAG = "IPbxCallInfoDelegaterListenerUI"

        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IPbxCallInfoDelegaterListenerUI()
        }
    }

    /**
     * The manager's current call id wins, and the id of findActiveCall is the fallback. Any
     * throwable goes to the default uncaught-exception handler instead of propagating. safeString
     * converts a null id into the returned string, so callers never receive null.
     */
    protected fun GetForegroundCallItemId() : String {
        var callItem : String? = null
        try {
            callItem = CmmSIPCallManager.getInstance().currentCallId

            if (!StringUtils.isEmptyOrNull(callItem)) {
                Logger2.e(TAG, "[GetForegroundCallItemId]${callItem}")
                return callItem!!
            }

            // No current call id: fall back to the active call
            val call = CmmSIPCallManager.getInstance().findActiveCall()
            if (call != null) {
                callItem = call.callId
            } else {
                callItem = null
            }

            Logger2.e(TAG, "[GetForegroundCallItemId]2:${callItem}")
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
        return StringUtils.safeString(callItem)
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        if (!initialized()) {
            return
        }
        // The handle is zeroed right after release so that the stale native pointer is not kept.
        nativeUninitImpl(mNativeHandler)
        mNativeHandler = 0
    }

    private external fun nativeInitImpl(): Long;

    private external fun nativeUninitImpl(nativeHandle: Long)
}

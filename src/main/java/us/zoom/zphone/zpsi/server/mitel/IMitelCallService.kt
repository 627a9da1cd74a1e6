/*
 * Gives the Mitel flavour of the generic PSI call service, mapping call lookups and lifecycle
 * hooks onto native functions. Each method checks for a 0 handle first. On reset, it attaches the
 * shared IPSICallServiceListenerUI to the native call object, initializing that listener if
 * needed. On release, it detaches the listener.
 */
package us.zoom.zphone.zpsi.server.mitel

import us.zoom.zphone.zpsi.server.IPSICallService
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI

class IMitelCallService(mNativeHandler: Long) : IPSICallService(mNativeHandler) {

    override fun getCallBaseItemByCallId(callId: String?): Long {
         // Returns 0 for a missing handle or null id; 0 serves as "no item".
         if (mNativeHandler == 0L || callId == null) return 0
         return getCallItemByCallIDImpl(mNativeHandler, callId)
    }

    override fun getCallBaseItemByIndex(index: Int): Long {
        return if (mNativeHandler == 0L) 0 else getCallItemByIndexImpl(mNativeHandler, index)
    }

    override fun onServiceRelease() {
        if (mNativeHandler == 0L) return
        val instance = IPSICallServiceListenerUI.instance
        // Skips detaching when the listener was never initialized, since nothing could have been
        // attached.
        if (instance.initialized()) {
            removeListenerImpl(mNativeHandler, instance.mNativeHandler)
        }
    }

    override fun onServiceReset() {
        if (mNativeHandler == 0L) return
        val instance = IPSICallServiceListenerUI.instance
        // Gives up when the listener has no native handle and init() also returns 0, so 0 is never
        // passed as a listener pointer.
        if (!instance.initialized() && instance.init() == 0L) {
            return
        }
        setListenerImpl(mNativeHandler, instance.mNativeHandler)
    }

    private external fun setListenerImpl(callObjPtr: Long, listenerPtr: Long)
    private external fun removeListenerImpl(callObjPtr: Long, listenerPtr: Long)
    private external fun getCallItemByCallIDImpl(callObjPtr: Long, callId: String?): Long
    private external fun getCallItemByIndexImpl(callObjPtr: Long, index: Int): Long

    companion object {
        private const val TAG = "IMitelCallService"
    }

}

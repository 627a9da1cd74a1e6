/*
 * Wraps a native E2EE controller handle. Every method first checks for a zero handle and then does
 * nothing or returns false. registerListener makes sure the shared IE2EECallListenerUI has a
 * native handler and gives that handler to the controller. release clears it again and
 * uninitializes the listener UI.
 */
package us.zoom.zphone.zpbx.server

import androidx.annotation.Keep
import us.zoom.zphone.server.ISIPBaseListenerUI

class IE2EECallController internal constructor(private val nativeHandle: Long) {
    fun release() {
        if (nativeHandle == 0L) {
            return
        }
        val instance: IE2EECallListenerUI = IE2EECallListenerUI.getInstance()
        if (!instance.initialized()) {
            return
        }
        // The controller's listener is cleared before the listener UI's handle is released and set
        // to zero.
        clearListenerImpl(nativeHandle)
        instance.nativeUninit()
    }

    fun getNativeHandle(): Long {
        return nativeHandle
    }

    fun registerListener() {
        if (nativeHandle == 0L) {
            return
        }
        val instance: ISIPBaseListenerUI = IE2EECallListenerUI.getInstance()
        // init runs only when the instance is not yet initialized, and a zero result from init
        // skips registration.
        if (instance.initialized() || instance.init() != 0L) {
            setListenerImpl(nativeHandle, instance.mNativeHandler)
        }
    }

    fun startE2EE(callId: String): Boolean {
        // The && short-circuits, so the native method never receives a zero handle.
        return nativeHandle != 0L && startE2EEImpl(nativeHandle, callId)
    }

    @Keep
    private external fun clearListenerImpl(nativeHandler: Long)

    @Keep
    private external fun setListenerImpl(nativeHandler: Long, callbackHandler: Long)

    @Keep
    private external fun startE2EEImpl(nativeHandler: Long, callId: String): Boolean

    // Member CmmSipApi calls: a native like its siblings
    fun isE2EEEnabled(callId: String): Boolean {
        return nativeHandle != 0L && isE2EEEnabledImpl(nativeHandle, callId)
    }

    @Keep
    private external fun isE2EEEnabledImpl(nativeHandler: Long, callId: String): Boolean
}

/*
 * Wraps a native call recording controller handle. handleRecording and handleAutoRecording send an
 * id and an integer action to native and return its boolean result. Both return false without
 * calling native when the id is null or empty or the handle is 0. registerListener and
 * unregisterListener attach and detach the shared ICallRecordingListenerUI, and the first
 * registration initializes that listener.
 */
package us.zoom.zphone.zpbx.server

import us.zoom.libtools.utils.StringUtils

class ICallRecordingController(private val nativeHandle: Long) {

    fun getNativeHandle(): Long {
        return nativeHandle
    }

    fun handleRecording(
        id: String?,
        action: Int
    ): Boolean {
        if (StringUtils.isEmptyOrNull(id)) {
            return false
        }

        if (nativeHandle == 0L) {
            return false
        }

        // safeString supplies the non-null String that the external signature requires.
        return handleRecordingImpl(nativeHandle, StringUtils.safeString(id), action)
    }

    fun handleAutoRecording(
        id: String?,
        action: Int
    ): Boolean {
        if (StringUtils.isEmptyOrNull(id)) {
            return false
        }

        if (nativeHandle == 0L) {
            return false
        }

        return handleAutoRecordingImpl(nativeHandle, StringUtils.safeString(id), action)
    }

    fun registerListener() {
        if (nativeHandle == 0L) {
            return
        }

        val cusListenerUI = ICallRecordingListenerUI.instance

        // The shared listener is initialized on first use; give up if that fails.
        if (!cusListenerUI.initialized()) {
            val result = cusListenerUI.init()
            // A 0 result is treated as failure, so no listener handle is passed to the controller.
            if (result == 0L) {
                return
            }
        }

        val vpEventListenerUIHandler = cusListenerUI.mNativeHandler

        setListenerImpl(nativeHandle, vpEventListenerUIHandler)
    }

    fun unregisterListener() {
        if (nativeHandle == 0L) {
            return
        }

        val cusListenerUI = ICallRecordingListenerUI.instance

        if (!cusListenerUI.initialized()) {
            return
        }

        // Clears the controller's listener without passing any listener handle. Only then is the
        // shared listener's native side uninitialized.
        clearListenerImpl(nativeHandle)

        cusListenerUI.nativeUninit()
    }

    private external fun clearListenerImpl(nativeHandler: Long)

    private external fun handleAutoRecordingImpl(
        nativeHandle: Long,
        id: String,
        action: Int
    ): Boolean

    private external fun handleRecordingImpl(
        nativeHandle: Long,
        id: String,
        action: Int
    ): Boolean

    private external fun setListenerImpl(nativeHandler: Long, listenerHandler: Long)
}

/*
 * Wraps a native hand-off controller handle, attaching or detaching the IHandoffCallListenerUI
 * singleton as its native listener and requesting call hand-offs; every method first requires a
 * nonzero handle.
 */
package us.zoom.zphone.zpbx.server

import android.text.TextUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.server.ISIPBaseListenerUI

class IHandoffCallController(private val nativeHandle: Long) {

    /**
     * Detaches the native listener before releasing the listener UI's native side.
     */
    fun clearListener() {
        if (nativeHandle == 0L) return

        val listenerUI = IHandoffCallListenerUI.instance
        if (!listenerUI.initialized()) return

        clearListenerImpl(nativeHandle)
        listenerUI.nativeUninit()
    }

    fun getNativeHandle() = nativeHandle

    fun setListener() {
        if (nativeHandle == 0L) return

        val listenerUI: ISIPBaseListenerUI = IHandoffCallListenerUI.instance
        // init() is called only when the listener UI is not yet initialized; a zero result from it
        // aborts without attaching.
        if (!listenerUI.initialized() && listenerUI.init() == 0L) return

        setListenerImpl(nativeHandle, listenerUI.mNativeHandler)
    }

    fun handOffCall(
        call_id: String?,
        target_number: String?,
        target_domain: String?,
        hand_off_id: Int
    ): Boolean {
        // TextUtils.isEmpty treats null like an empty string, so a missing call id or target
        // number returns false without a native call; target_domain is not checked.
        if (nativeHandle == 0L || TextUtils.isEmpty(call_id) || TextUtils.isEmpty(target_number)) {
            return false
        }

        return handOffCallImpl(
            nativeHandle,
            StringUtils.safeString(call_id),
            StringUtils.safeString(target_number),
            StringUtils.safeString(target_domain),
            hand_off_id
        )
    }

    private external fun clearListenerImpl(nativeHandle: Long)

    private external fun handOffCallImpl(
        nativeHandle: Long,
        call_id: String,
        target_number: String,
        target_domain: String,
        hand_off_id: Int
    ): Boolean

    private external fun setListenerImpl(nativeHandle: Long, listenerUI: Long)
}

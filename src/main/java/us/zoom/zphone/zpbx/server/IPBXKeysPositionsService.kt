/*
 * Fetches the desk-phone speed-dial key list through a native keys-positions handle and connects
 * the IPBXKeysPositionsServiceUI singleton as its native listener. requestSpeedDialKeyList starts
 * a native request, and the speedDialKeyList getter decodes whatever bytes native code currently
 * holds. registerListener initializes the singleton when needed before attaching it, and release
 * clears the listener and uninitializes the singleton. A handle equal to NO_RESULT_HANDLER
 * disables every member.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2

class IPBXKeysPositionsService(
    val nativeHandle: Long
) {
    /**
     * Re-reads and re-parses on every access. It gives null when there is no handle, when native
     * code returns null or empty bytes, or when parsing fails, in which case the error is logged.
     */
    val speedDialKeyList: List<DeskPhoneKey>?
        get() {
            if (nativeHandle == NO_RESULT_HANDLER.toLong()) {
                return null
            }
            // takeIf turns a zero-length array into null, so empty data returns null before
            // parseFrom is reached.
            var result = getSpeedDialKeyListImpl(nativeHandle)?.takeIf { it.isNotEmpty() } ?: return null
            try {
                val protos = PhoneProtos.PBXDeskPhoneKeyListProto.parseFrom(result)
                return protos.toSpeedDialKeys()
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(
                    TAG,
                    e,
                    "[getSpeedDialKeyList] exception",
                )
            }
            return null
        }

    /**
     * With no handle this returns NO_API_HANDLER (14); otherwise it returns the native Int result
     * unchanged.
     */
    fun requestSpeedDialKeyList(
        syncWithExtensionInfo: Boolean,
        lastEventMissedCount: Int,
        lastEventMissedPeriod: Int
    ): Int {
        return if (nativeHandle == NO_RESULT_HANDLER.toLong()) {
            NO_API_HANDLER
        } else requestSpeedDialKeyListImpl(
            nativeHandle,
            syncWithExtensionInfo,
            lastEventMissedCount,
            lastEventMissedPeriod
        )
    }

    fun registerListener() {
        if (this.nativeHandle == NO_RESULT_HANDLER.toLong()) {
            return
        }
        val uiCallBack = IPBXKeysPositionsServiceUI.getInstance()
        if (!uiCallBack.initialized() && uiCallBack.init() == 0L) {
            return
        }
        setListenerImpl(this.nativeHandle, uiCallBack.mNativeHandler)
    }

    /**
     * Does nothing if the singleton was never initialized. Otherwise it clears the native listener
     * first, then releases the singleton's handler, which nativeUninit resets to 0.
     */
    fun release() {
        if (this.nativeHandle == NO_RESULT_HANDLER.toLong()) {
            return
        }
        val uiCallBack = IPBXKeysPositionsServiceUI.getInstance()
        if (!uiCallBack.initialized()) {
            return
        }
        clearListenerImpl(this.nativeHandle)
        uiCallBack.nativeUninit()
    }

    private external fun clearListenerImpl(nativeHandle: Long)

    private external fun getSpeedDialKeyListImpl(nativeHandle: Long): ByteArray?

    private external fun requestSpeedDialKeyListImpl(
        nativeHandle: Long,
        syncWithExtensionInfo: Boolean,
        lastEventMissedCount: Int,
        lastEventMissedPeriod: Int
    ): Int

    private external fun setListenerImpl(nativeHandle: Long, uiCallBack: Long)

    /**
     * NO_RESULT_HANDLER is compared as a Long against nativeHandle, so 0 marks a missing handle.
     */
    companion object {
        const val NO_RESULT_HANDLER = 0
        private const val NO_API_HANDLER = 14
        const val TAG = "IPBXKeysPositionsService"
    }
}

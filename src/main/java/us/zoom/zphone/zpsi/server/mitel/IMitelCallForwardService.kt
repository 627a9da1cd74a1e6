/*
 * Wraps a native call-forward service handle and turns its byte and string results into Kotlin
 * values. Every call checks the handle first, and a handle of 0 means null results and no-ops.
 * addListener connects this service to the shared IMitelCallForwardServiceListenerUI, creating
 * that dispatcher's native side if needed. The native side then delivers query, submit and update
 * events through it.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos

class IMitelCallForwardService(val mNativeHandler: Long) {

    companion object {
        private const val TAG = "IMitelCallForwardService"
    }

    fun getConfig(): PhoneProtos.MitelCFConfigProto? {
        if (mNativeHandler == 0L) return null
        val configImpl = getConfigImpl(mNativeHandler) ?: return null
        // A parse failure throws InvalidProtocolBufferException to the caller; it is not caught
        // here.
        return PhoneProtos.MitelCFConfigProto.parseFrom(configImpl)
    }

    fun queryConfig(): String? =
        if (mNativeHandler == 0L) null else queryConfigImpl(mNativeHandler)

    fun addListener() {
        if (mNativeHandler == 0L) return
        val instance = IMitelCallForwardServiceListenerUI.instance
        // Attaches only when the dispatcher already has a native handle or init() yields a
        // non-zero one. Otherwise nothing is registered.
        if (instance.initialized() || instance.init() != 0L) {
            setListenerImpl(mNativeHandler, instance.mNativeHandler)
        }
    }

    fun removeListener() {
        if (mNativeHandler == 0L) return
        val instance = IMitelCallForwardServiceListenerUI.instance
        // Never initializes the dispatcher just to detach from it.
        if (instance.initialized()) {
            removeListenerImpl(mNativeHandler, instance.mNativeHandler)
        }
    }

    fun submitConfig(cfg: PhoneProtos.MitelCFConfigProto): String? =
        if (mNativeHandler == 0L) null else submitImpl(mNativeHandler, cfg.toByteArray())

    private external fun getConfigImpl(nativeHandle: Long): ByteArray?
    private external fun setListenerImpl(nativeHandle: Long, listenerHandle: Long)
    private external fun queryConfigImpl(nativeHandle: Long): String?
    private external fun removeListenerImpl(nativeHandle: Long, listenerHandle: Long)
    private external fun submitImpl(nativeHandle: Long, cfg: ByteArray): String?
}

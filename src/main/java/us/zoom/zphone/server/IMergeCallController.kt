package us.zoom.zphone.server

/**
 * Wraps a native merge-call controller. A 0 handle makes every method a no-op or return false.
 */
class IMergeCallController(private val mNativeHandler: Long) {

    fun initListener() {
        if (mNativeHandler == 0L) return
        // The listener is a shared singleton, initialized on first use. If its init returns 0, no
        // listener is attached.
        var listener = IMergeCallControllerListenerUI.instance
        if (!listener.initialized()) {
            val handle = listener.init()
            if (handle == 0L) return
        }
        setListenerImpl(mNativeHandler, listener.mNativeHandler)
    }

    fun release() {
        if (mNativeHandler == 0L) return
        val listener = IMergeCallControllerListenerUI.instance
        if (!listener.initialized()) return
        // Detach from the native controller before tearing the listener down, so native code is
        // not left holding an uninitialized listener.
        clearListenerImpl(mNativeHandler)
        listener.nativeUninit()
    }

    fun merge(src_call_id: String, dst_call_id: String): Boolean {
        if (mNativeHandler == 0L) return false
        return mergeCallImpl(mNativeHandler, src_call_id, dst_call_id)
    }

    private external fun setListenerImpl(nativeHandler: Long, listenerHandler: Long)
    private external fun clearListenerImpl(nativeHandler: Long)
    private external fun mergeCallImpl(nativeHandler: Long, src_call_id: String, dst_call_id: String): Boolean
}

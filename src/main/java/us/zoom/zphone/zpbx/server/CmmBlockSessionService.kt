/*
 * Wraps one native block session handle. subscribe and unsubscribe pass lists of numbers to it,
 * clearSubscription clears its subscriptions, and id reads its identifier. registerListener
 * attaches the process-wide CmmBlockSessionServiceSinkUI to the session and initializes that sink
 * first if needed. unregisterListener detaches the sink and then tears down its native side. Every
 * method returns without effect, or id returns an empty string, when the handle is 0.
 */
package us.zoom.zphone.zpbx.server

class CmmBlockSessionService(private val nativeHandle: Long) {

    /**
     * Read from native on each access and not stored; the empty string is returned only for a 0
     * handle.
     */
    val id: String
        get() {
            if (nativeHandle == 0L) {
                return ""
            }
            return getIdImpl(nativeHandle)
        }

    fun registerListener() {
        if (nativeHandle == 0L) {
            return
        }

        val blockSessionUI = CmmBlockSessionServiceSinkUI.getInstance()

        // The shared sink is initialized on first use; give up if that fails.
        if (!blockSessionUI.initialized()) {
            val result = blockSessionUI.init()
            // A 0 result is treated as failure, so no sink handle is passed to native.
            if (result == 0L) {
                return
            }
        }

        // The session is given the sink's native handle, not the Kotlin sink object.
        val vpEventSinkUIHandler = blockSessionUI.mNativeHandler

        addListenerSinkImpl(nativeHandle, vpEventSinkUIHandler)
    }

    fun clearSubscription() {
        if (nativeHandle == 0L) {
            return
        }
        clearSubscriptionImpl(nativeHandle)
    }

    fun getNativeHandle(): Long {
        return nativeHandle
    }

    fun subscribe(numbers: List<String>) {
        if (nativeHandle == 0L) {
            return
        }
        subscribeImpl(nativeHandle, numbers)
    }

    fun unregisterListener() {
        if (nativeHandle == 0L) {
            return
        }

        val blockSessionUI = CmmBlockSessionServiceSinkUI.getInstance()

        // If the sink was never initialized, there is nothing to detach.
        if (!blockSessionUI.initialized()) {
            return
        }

        val vpEventSinkUIHandler = blockSessionUI.mNativeHandler

        // The sink is detached before nativeUninit, because nativeUninit sets mNativeHandler to 0
        // and the handle could no longer be passed here.
        removeListenerSinkImpl(nativeHandle, vpEventSinkUIHandler)
        blockSessionUI.nativeUninit()
    }

    fun unsubscribe(numbers: List<String>) {
        if (nativeHandle == 0L) {
            return
        }
        unSubscribeImpl(nativeHandle, numbers)
    }

    private external fun addListenerSinkImpl(nativeHandler: Long, sinkUINative: Long)

    private external fun clearSubscriptionImpl(nativeHandler: Long)

    private external fun getIdImpl(nativeHandler: Long): String

    private external fun removeListenerSinkImpl(nativeHandler: Long, sinkUINative: Long)

    private external fun subscribeImpl(nativeHandler: Long, numbersList: List<String>)

    private external fun unSubscribeImpl(nativeHandler: Long, numbersList: List<String>)

    companion object {

        const val TAG = "CmmBlockSessionService"
    }
}

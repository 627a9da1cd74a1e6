/*
 * Attaches or detaches the shared IAvayaFeatureButtonServiceListenerUI singleton to a native
 * feature-button service handle. setListener initialises the singleton on demand, while
 * removeListener acts only if it was already initialised. Both do nothing when the service handle
 * is 0.
 */
package us.zoom.zphone.zpsi.server.avaya

class IAvayaFeatureButtonService(
    private val nativeHandler: Long
) {
    fun removeListener() {
        if (nativeHandler == 0L) return

        val iAvayaFeatureButtonServiceListenerUI = IAvayaFeatureButtonServiceListenerUI.instance
        if (!iAvayaFeatureButtonServiceListenerUI.initialized()) return

        removeListenerImpl(nativeHandler, iAvayaFeatureButtonServiceListenerUI.mNativeHandler)
    }

    fun setListener() {
        if (nativeHandler == 0L) return

        val iAvayaFeatureButtonServiceListenerUI = IAvayaFeatureButtonServiceListenerUI.instance
        // Because && short-circuits, init() runs only when the listener is not yet initialised. A
        // 0 from init aborts registration.
        if (!iAvayaFeatureButtonServiceListenerUI.initialized() &&
            iAvayaFeatureButtonServiceListenerUI.init() == 0L
        ) return

        setListenerImpl(nativeHandler, iAvayaFeatureButtonServiceListenerUI.mNativeHandler)
    }

    private external fun setListenerImpl(nativeHandler: Long, listenerHandle: Long)

    private external fun removeListenerImpl(nativeHandler: Long, listenerHandle: Long)
}

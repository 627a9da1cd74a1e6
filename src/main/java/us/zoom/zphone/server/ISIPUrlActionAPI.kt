/*
 * Attaches the two URL action sink singletons to a native URL action API handle and detaches them
 * again. The set methods create a sink's native object on first use and then pass its handle to
 * native code. The clear methods first detach the sink in native code and only then release the
 * sink's own native object, so the release always comes after the detach.
 */
package us.zoom.zphone.server

class ISIPUrlActionAPI(mNativeHandler: Long) {
    private val mNativeHandle: Long

    init {
        mNativeHandle = mNativeHandler
    }

    /**
     * 清除URL Action的base回调
     */
    fun clearBaseUrlActionSink() {
        if (mNativeHandle == 0L) {
            return
        }

        val sink = ISIPUrlActionBaseSinkUI.instance
        // A sink that was never initialized was never attached, so there is nothing to clear.
        if (!sink.initialized()) {
            return
        }

        clearBaseUrlActionSinkImpl(mNativeHandle)
        sink.nativeUninit()
    }

    /**
     * 清除URL Action的回调
     */
    fun clearUrlActionSink() {
        if (mNativeHandle == 0L) {
            return
        }

        val sink = ISIPUrlActionSinkUI.instance
        if (!sink.initialized()) {
            return
        }

        clearUrlActionSinkImpl(mNativeHandle)
        sink.nativeUninit()
    }

    /**
     * 获取底层模块指针
     * @return 0表示空指针，其他对应C++中的一个类对象指针
     */
    fun getNativeHandle(): Long {
        return mNativeHandle
    }

    /**
     * 设置URL Action的base回调
     */
    fun setBaseUrlActionSink() {
        if (mNativeHandle == 0L) {
            return
        }

        val sink = ISIPUrlActionBaseSinkUI.instance
        if (!sink.initialized()) {
            // If init returns 0, the sink's native object could not be created, so nothing is
            // attached.
            if (sink.init() == 0L) {
                return
            }
        }

        // Reads mNativeHandler after init, so a handle that was just created is the one passed to
        // native code.
        setBaseUrlActionSinkImpl(mNativeHandle, sink.mNativeHandler)
    }

    /**
     * 设置URL Action的回调
     */
    fun setUrlActionSink() {
        if (mNativeHandle == 0L) {
            return
        }

        val sink = ISIPUrlActionSinkUI.instance
        if (!sink.initialized()) {
            if (sink.init() == 0L) {
                return
            }
        }

        setUrlActionSinkImpl(mNativeHandle, sink.mNativeHandler)
    }

    private external fun clearBaseUrlActionSinkImpl(handle: Long)
    private external fun clearUrlActionSinkImpl(handle: Long)
    private external fun setBaseUrlActionSinkImpl(handle: Long, sink: Long)
    private external fun setUrlActionSinkImpl(handle: Long, sink: Long)
}

/*
 * Wraps a native module-creator pointer so Kotlin code can create, fetch and destroy the SIP
 * modules it owns. The create methods and the destroy method check that the pointer is non-zero
 * and, in most cases, that the caller is on the main thread. They then get the SIP IPC channel
 * handle from IMainService through ServiceBridge and pass both values to a native call, and any
 * failed step returns false. The get methods ask native code for a raw module pointer and wrap a
 * non-zero result in its Kotlin wrapper type, returning null for zero.
 */
package us.zoom.zphone.server

import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.utils.AppUtils
import us.zoom.module.api.IMainService
import us.zoom.zphone.zpbx.server.IPBXModule
import us.zoom.zphone.zpsi.server.ISIPIntegrationModule
import us.zoom.zphone.zpsi.server.avaya.IAvayaModule
import us.zoom.zphone.zpsi.server.mitel.IMitelModule

/**
 * Holds the native pointer given at construction. Zero means there is no native object, and every
 * method then returns false or null, or does nothing.
 */
class ISIPModuleCreator(mNativeHandler: Long) {
    /**
     * Assigned once and never changed, so the zero check in each method gives the same answer for
     * the whole life of the object.
     */
    private val mNativeHandle: Long

    init {
        mNativeHandle = mNativeHandler
    }

    /**
     * 创建Avaya模块
     * @return true:成功，false:失败
     */
    fun createAvayaModule() : Boolean {
        // A zero handle would reach native code as a null pointer, so the method stops here and
        // returns false.
        if (mNativeHandle == 0L) {
            return false
        }

        // Off the main thread the method returns false without touching the service or native
        // code.
        val isMainThread = AppUtils.isOnMainThread()
        if (!isMainThread) {
            return false
        }

        val service = ServiceBridge.getInstance().getService(IMainService::class.java)
        // A missing IMainService and a null channel handler both end the call with false, so the
        // native create runs only with a channel handle to pass.
        val serviceHandle = service?.sipIpcChannelServiceHandler ?: return false
        // Returns the native result unchanged: true means the module was created.
        return createAvayaModuleInstanceImpl(mNativeHandle, serviceHandle)
    }

    /**
     * 创建Mitel模块
     * @return true:成功，false:失败
     */
    fun createMitelModule(): Boolean {
        if (mNativeHandle == 0L) {
            return false
        }

        val service = ServiceBridge.getInstance().getService(IMainService::class.java)
        val serviceHandle = service?.sipIpcChannelServiceHandler ?: return false
        // The native call gets the creator handle and the IPC channel handle; false from it, or
        // from any earlier step, means no module was created.
        return createMitelModuleInstanceImpl(mNativeHandle, serviceHandle)
    }

    /**
     * 创建PBX模块
     * @return true:成功，false:失败
     */
    fun createPbxModule() : Boolean {
        if (mNativeHandle == 0L) {
            return false
        }

        val isMainThread = AppUtils.isOnMainThread()
        if (!isMainThread) {
            return false
        }

        val service = ServiceBridge.getInstance().getService(IMainService::class.java)
        val serviceHandle = service?.sipIpcChannelServiceHandler ?: return false
        return createPbxModuleInstanceImpl(mNativeHandle, serviceHandle)
    }

    /**
     * 创建SIP对接模块
     * @return true:成功，false:失败
     */
    fun createSipIntegrationModule() : Boolean {
        if (mNativeHandle == 0L) {
            return false
        }

        val isMainThread = AppUtils.isOnMainThread()
        if (!isMainThread) {
            return false
        }

        val service = ServiceBridge.getInstance().getService(IMainService::class.java)
        val serviceHandle = service?.sipIpcChannelServiceHandler ?: return false
        return createSipIntegrationModuleInstanceImpl(mNativeHandle, serviceHandle)
    }

    /**
     * 销毁模块
     */
    fun destroyModuleInstance() {
        // Uses the same guards as the create methods but returns nothing. A zero handle, a call
        // off the main thread or a missing channel handle each skip the native destroy without any
        // signal to the caller.
        if (mNativeHandle == 0L) {
            return
        }

        val isMainThread = AppUtils.isOnMainThread()
        if (!isMainThread) {
            return
        }

        val service = ServiceBridge.getInstance().getService(IMainService::class.java)
        val serviceHandle = service?.sipIpcChannelServiceHandler ?: return
        destroyModuleInstanceImpl(mNativeHandle, serviceHandle)
    }

    /**
     * 获取音频控制器
     * @return null:失败，!=null:成功
     */
    fun getAudioController() : IAudioController? {
        if (mNativeHandle == 0L) {
            return null
        }

        // The native side returns a raw pointer, and zero means it has no audio controller to
        // give.
        val audioController = getAudioControllerImpl(mNativeHandle)
        if (audioController != 0L) {
            return IAudioController(audioController)
        } else {
            return null
        }
    }

    /**
     * 获取Avaya模块
     * @return null:失败，!=null:成功
     */
    fun getAvayaModule() : IAvayaModule? {
        if (mNativeHandle == 0L) {
            return null
        }

        // Follows the same pattern as the other getters: zero from native code becomes null, and
        // any other value is wrapped in IAvayaModule.
        val module = getAvayaModuleInstanceImpl(mNativeHandle)
        return if (module == 0L) {
            null
        } else {
            IAvayaModule(module)
        }
    }

    /**
     * 获取底层模块指针
     * @return 0表示空指针，其他对应C++中的一个类对象指针
     */
    fun getNativeHandle() : Long {
        // Returns the raw pointer without checking it, so callers must treat 0 as "no native
        // object" themselves.
        return mNativeHandle
    }

    /**
     * 获取Mitel模块
     * @return null:失败，!=null:成功
     */
    fun getMitelModule() : IMitelModule? {
        if (mNativeHandle == 0L) {
            return null
        }

        val module = getMitelModuleInstanceImpl(mNativeHandle)
        return if (module == 0L) {
            null
        } else {
            IMitelModule(module)
        }
    }

    /**
     * 获取PBX模块
     * @return null:失败，!=null:成功
     */
    fun getPbxModule() : IPBXModule? {
        if (mNativeHandle == 0L) {
            return null
        }

        val module = getPbxModuleInstanceImpl(mNativeHandle)
        return if (module == 0L) {
            null
        } else {
            IPBXModule(module)
        }
    }

    /**
     * 获取SIP对接模块
     * @return null:失败，!=null:成功
     */
    fun getSipIntegrationModule() : ISIPIntegrationModule? {
        if (mNativeHandle == 0L) {
            return null
        }

        val module = getSipIntegrationModuleInstanceImpl(mNativeHandle)
        return if (module == 0L) {
            null
        } else {
            ISIPIntegrationModule(module)
        }
    }

    /**
     * Implemented in native code through JNI. Each function takes the creator handle first, and
     * the create and destroy functions also take the IPC channel handle.
     */
    private external fun createAvayaModuleInstanceImpl(handle: Long, ipcService: Long) : Boolean
    private external fun createMitelModuleInstanceImpl(handle: Long, ipcService: Long) : Boolean
    private external fun createPbxModuleInstanceImpl(handle: Long, ipcService: Long) : Boolean
    private external fun createSipIntegrationModuleInstanceImpl(handle: Long, ipcService: Long) : Boolean
    private external fun destroyModuleInstanceImpl(handle: Long, ipcService: Long)
    private external fun getAudioControllerImpl(handle: Long) : Long
    private external fun getAvayaModuleInstanceImpl(handle: Long) : Long
    private external fun getMitelModuleInstanceImpl(handle: Long) : Long
    private external fun getPbxModuleInstanceImpl(handle: Long) : Long
    private external fun getSipIntegrationModuleInstanceImpl(handle: Long) : Long

    companion object {
        /**
         * Reads sipModuleCreator from IMainService on every call. The result is null when the
         * service is missing or when the object it holds is not an ISIPModuleCreator.
         */
        fun getInstance() : ISIPModuleCreator? {
            val service = ServiceBridge.getInstance().getService(IMainService::class.java)
            val obj = service?.sipModuleCreator
            return if (obj is ISIPModuleCreator) {
                obj
            } else {
                null
            }
        }
    }
}

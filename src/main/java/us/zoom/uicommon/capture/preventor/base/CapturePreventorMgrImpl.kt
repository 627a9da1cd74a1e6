/*
 * Runs the preventor lifecycle. initialize creates a coroutine scope on the main thread under a
 * SupervisorJob and builds the api from the given factory, and release tears both down. The same
 * object is also the host handed to the DI container.
 */
package us.zoom.uicommon.capture.preventor.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.LazyThreadSafetyMode
import us.zoom.core.helper.Logger2
import us.zoom.uicommon.capture.preventor.api.CapturePreventorApi
import us.zoom.uicommon.capture.preventor.di.CapturePreventorDiContainerImpl
import us.zoom.uicommon.capture.preventor.state.CapturePreventorStateImpl

internal class CapturePreventorMgrImpl :
    ICapturePreventorMgr,
    ICapturePreventorHost {
    companion object {
        private const val TAG = "CapturePreventorMgrImpl"
    }

    /**
     * Guards against a second initialize and against release without initialize; in both cases the
     * call only logs and returns.
     */
    private var initialized: Boolean = false

    override var lifecycleScope: LifecycleScope? = null
        private set

    override var api: CapturePreventorApi? = null
        private set

    // 通过 di 访问
    private val diContainerLazy = lazy(LazyThreadSafetyMode.NONE) {
        // Built on first access with no locking and given this object as its host. The same
        // instance is kept across release and any later initialize.
        CapturePreventorDiContainerImpl(this)
    }

    // 通过 state 访问
    private val stateLazy = lazy(LazyThreadSafetyMode.NONE) {
        CapturePreventorStateImpl()
    }

    override val di: CapturePreventorDiContainerImpl
        get() = diContainerLazy.value

    override val state: CapturePreventorStateImpl
        get() = stateLazy.value

    override fun initialize(apiGenerater: () -> CapturePreventorApi) {
        if (initialized) {
            Logger2.warn(TAG, "[initialize] already isInitialized")
            return
        }
        Logger2.info(TAG, "[initialize]")
        // The flag is set before the factory runs, so if the factory throws, later initialize
        // calls return early and api stays null.
        initialized = true

        // 初始化当前生命周期协程域
        lifecycleScope = LifecycleScope(SupervisorJob() + Dispatchers.Main.immediate)

        // 初始化外部API
        api = apiGenerater.invoke()
    }

    /**
     * Releases the DI container before it cancels the scope and clears api, so the container's
     * release still reaches both through the host.
     */
    override fun release() {
        if (!initialized) {
            Logger2.warn(TAG, "[release] not initialized")
            return
        }
        Logger2.info(TAG, "[release]")

        initialized = false

        // 释放DI容器
        di.release()

        // 停止当前协程域
        lifecycleScope?.close()
        lifecycleScope = null

        api = null
    }
}

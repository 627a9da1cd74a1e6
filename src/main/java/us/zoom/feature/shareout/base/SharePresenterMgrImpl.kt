/*
 * Implements both the manager and host contracts, so one object owns the context, API hub and
 * coroutine scope that the DI container reads. initialize sets these and release clears them. The
 * initialized flag makes a repeated or unpaired call only log. The notifier, UI state and DI
 * container are lazy and are never reset by release, so they survive a release/initialize cycle.
 */
package us.zoom.feature.shareout.base

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.api.ShareApiHub
import us.zoom.feature.shareout.di.SharePresenterDiContainer
import us.zoom.feature.shareout.notification.SharePresenterNotifier
import us.zoom.feature.shareout.state.SharePresenter

class SharePresenterMgrImpl : ISharePresenterMgr, ISharePresenterHost {
    private var initialized: Boolean = false

    override var appCtx: Context? = null
        private set
    override var lifecycleScope: PresenterScope? = null
        private set
    override var api: ShareApiHub? = null
        private set

    /**
     * NONE mode does no locking, so first access assumes one thread.
     */
    private val diContainer by lazy(LazyThreadSafetyMode.NONE) { SharePresenterDiContainer(this) }
    private val presenterNotifier by lazy(LazyThreadSafetyMode.NONE) { SharePresenterNotifier() }
    private val presenterUiState by lazy(LazyThreadSafetyMode.NONE) { SharePresenter() }

    override fun initialize(applicationContext: Context, apiGenerater: () -> ShareApiHub) {
        if (initialized) {
            Logger2.warning(TAG, "[initialize] already isInitialized")
            return
        }
        Logger2.info(TAG, "[initialize]")
        initialized = true

        appCtx = applicationContext
        // SupervisorJob keeps a failed child from cancelling the others. Main.immediate runs
        // without redispatch when already on the main thread.
        lifecycleScope = PresenterScope(SupervisorJob() + Dispatchers.Main.immediate)

        this.api = apiGenerater.invoke()
    }

    override fun release() {
        if (!initialized) {
            Logger2.error(TAG, "[release] not initialized")
            return
        }
        Logger2.info(TAG, "[release]")
        initialized = false

        appCtx = null
        // Closing cancels every coroutine launched in this scope before the reference is dropped.
        lifecycleScope?.close()
        lifecycleScope = null

        api = null
    }

    override val notifications: SharePresenterNotifier
        get() = presenterNotifier

    override val uiState: SharePresenter
        get() = presenterUiState

    override val di: SharePresenterDiContainer
        get() = diContainer

    companion object {
        private const val TAG = "SharePresenterMgrImpl"
    }
}

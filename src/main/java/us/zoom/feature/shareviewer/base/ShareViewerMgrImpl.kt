/*
 * Holds the share viewer's feature-wide state and acts both as manager and as the host that
 * dependencies read from. getApi, getAppCtx and getLifecycleScope return null until initialize
 * runs. release cancels the scope and clears those three again. A repeated call to either method
 * is logged and ignored. The scope runs on Main.immediate under a SupervisorJob, so a failing
 * child does not cancel its siblings. The DI container, notifications and UI state are created
 * lazily and survive release.
 */
package us.zoom.feature.shareviewer.base

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareviewer.api.ShareViewerApiProvider
import us.zoom.feature.shareviewer.di.ShareViewerDiContainer
import us.zoom.feature.shareviewer.notification.ShareViewerNotificationImpl
import us.zoom.feature.shareviewer.state.ShareViewerUiState

class ShareViewerMgrImpl : ShareViewerMgr, ShareViewerHost {

    companion object {
        private const val TAG = "ShareViewerMgrImpl"
    }

    private var isInitialized = false
    private var appContext: Context? = null
    private var lifecycleScope: ShareViewerScope? = null
    private var api: ShareViewerApiProvider? = null

    /**
     * NONE mode skips locking, so first access should come from a single thread; the container
     * receives this object as its host.
     */
    private val diContainer: ShareViewerDiContainer by lazy(LazyThreadSafetyMode.NONE) {
        ShareViewerDiContainer(host = this)
    }
    private val notificationsHolder: ShareViewerNotificationImpl by lazy(LazyThreadSafetyMode.NONE) {
        ShareViewerNotificationImpl()
    }
    private val uiStateHolder: ShareViewerUiState by lazy(LazyThreadSafetyMode.NONE) {
        ShareViewerUiState()
    }

    override val di: ShareViewerDiContainer
        get() = diContainer

    override fun getUiState(): ShareViewerUiState {
        return uiStateHolder
    }

    override fun getNotifications(): ShareViewerNotificationImpl {
        return notificationsHolder
    }

    override fun getApi(): ShareViewerApiProvider? {
        return api
    }

    override fun getAppCtx(): Context? {
        return appContext
    }

    override fun getLifecycleScope(): ShareViewerScope? {
        return lifecycleScope
    }

    override fun initialize(
        applicationContext: Context,
        apiGenerater: () -> ShareViewerApiProvider
    ) {
        // A second initialize keeps the first context, scope and provider instead of building a
        // new scope that would never be closed.
        if (isInitialized) {
            Logger2.warn(TAG, "[initialize] already isInitialized")
            return
        }

        Logger2.info(TAG, "[initialize]")
        isInitialized = true

        // Initialize Application Context
        appContext = applicationContext

        // Initialize Scope
        lifecycleScope = ShareViewerScope(
            SupervisorJob() + Dispatchers.Main.immediate
        )

        // API
        api = apiGenerater.invoke()
    }

    override fun release() {
        if (isInitialized.not()) {
            Logger2.warn(TAG, "[release] not initialized")
            return
        }

        Logger2.info(TAG, "[release]")
        isInitialized = false

        // Release Application Context
        appContext = null

        // Release Scope
        lifecycleScope?.close()
        // After close, a later getLifecycleScope returns null rather than a cancelled scope, and
        // the next initialize builds a fresh one.
        lifecycleScope = null

        // API
        api = null
    }

}

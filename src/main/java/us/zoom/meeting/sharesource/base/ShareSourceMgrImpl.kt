/*
 * Holds the share source environment between initialize and release: the application context, a
 * coroutine scope and the api built by the caller's factory. It implements both the public and the
 * host interface and returns the same notification and state objects for each, so what internal
 * parts emit or store through the host is what callers observe. The DI container and state holder
 * are created lazily and receive this manager.
 */
package us.zoom.meeting.sharesource.base

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import us.zoom.core.helper.Logger2
import us.zoom.meeting.sharesource.api.ShareSourceApi
import us.zoom.meeting.sharesource.di.ShareSourceDiContainer
import us.zoom.meeting.sharesource.notification.ShareSourceNotification
import us.zoom.meeting.sharesource.state.ShareSourceState

class ShareSourceMgrImpl : IShareSourceMgr, IShareSourceMgrHost {

    companion object {
        private const val TAG = "ShareSourceMgrImpl"
    }

    private var isInitialized = false
    /**
     * NONE mode skips locking, so the first read of each lazy value should happen on one thread,
     * or two instances may be built.
     */
    private val diLazy: Lazy<ShareSourceDiContainer> =
        lazy(LazyThreadSafetyMode.NONE) { ShareSourceDiContainer(this) }
    private val notificationsLazy: Lazy<ShareSourceNotification> =
        lazy(LazyThreadSafetyMode.NONE) { ShareSourceNotification() }
    private val statesLazy: Lazy<ShareSourceState> =
        lazy(LazyThreadSafetyMode.NONE) { ShareSourceState(this) }
    private val diContainer: ShareSourceDiContainer
        get() = diLazy.value
    private val notificationsHolder: ShareSourceNotification
        get() = notificationsLazy.value
    private val statesHolder: ShareSourceState
        get() = statesLazy.value
    private var appContext: Context? = null
    private var shareScope: ShareSourceScope? = null
    private var apiHolder: ShareSourceApi? = null

    override fun initialize(applicationContext: Context, apiGenerater: () -> ShareSourceApi) {
        // A repeated call keeps the first context and api and never runs the new factory.
        if (isInitialized) {
            Logger2.warn(TAG, "[initialize] already isInitialized")
            return
        }

        Logger2.info(TAG, "[initialize]")
        isInitialized = true

        appContext = applicationContext
        // SupervisorJob keeps one failed child from cancelling its siblings, and Main.immediate
        // runs work at once when already on the main thread instead of posting it.
        shareScope = ShareSourceScope(
            SupervisorJob() + Dispatchers.Main.immediate
        )

        apiHolder = apiGenerater()

    }

    override fun release() {
        Logger2.info(TAG, "[release]")
        if (isInitialized) {
            Logger2.info(TAG, "[release]")
            isInitialized = false
            appContext = null
            // Cancelling the scope stops coroutines launched in lifecycleScope before the DI
            // container is released; reading diContainer here builds the container first if
            // nothing has read it yet.
            shareScope?.close()
            diContainer.release()
            shareScope = null
            apiHolder = null
        } else {
            Logger2.error(TAG, "[release] not initialized")
        }
    }

    override fun getDi(): ShareSourceDiContainer {
        return diContainer
    }

    override val api: ShareSourceApi?
        get() = apiHolder

    override val notifications: ShareSourceNotification
        get() = notificationsHolder

    override val states: ShareSourceState
        get() = statesHolder

    override val appCtx: Context?
        get() = appContext

    override val lifecycleScope: ShareSourceScope?
        get() = shareScope
}

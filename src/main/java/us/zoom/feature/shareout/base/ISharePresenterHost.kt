package us.zoom.feature.shareout.base

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.feature.shareout.api.ShareApiHub
import us.zoom.feature.shareout.notification.ShareOutNotificationEmitter
import us.zoom.feature.shareout.state.ShareOutStateUpdater

/**
 * Host contract for the share presenter runtime.
 */
interface ISharePresenterHost {
    /**
     * Returns the application context.
     * Null before initialization and after release.
     */
    val appCtx: Context?

    /**
     * Returns the API hub created at initialization.
     * Null before initialization and after release.
     */
    val api: ShareApiHub?

    /**
     * Returns the presenter-scoped coroutine scope.
     * Returns null after release.
     */
    val lifecycleScope: CoroutineScope?

    /**
     * Returns the notification emitter.
     */
    val notifications: ShareOutNotificationEmitter

    /**
     * Returns the mutable UI state updater.
     */
    val uiState: ShareOutStateUpdater
}

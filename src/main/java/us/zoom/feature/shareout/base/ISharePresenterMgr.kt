package us.zoom.feature.shareout.base

import android.content.Context
import us.zoom.feature.shareout.api.ShareApiHub
import us.zoom.feature.shareout.di.ShareUseCaseProvider
import us.zoom.feature.shareout.notification.ShareOutNotificationSource
import us.zoom.feature.shareout.state.ShareOutStateSource

/**
 * ISharePresenterMgr
 *
 * App-facing lifecycle manager for the SharePresenter framework.
 */
interface ISharePresenterMgr {

    /**
     * In the shown implementation, only the first call takes effect until release(). apiGenerater
     * is invoked once, synchronously, inside this call.
     */
    fun initialize(
        applicationContext: Context,
        apiGenerater: () -> ShareApiHub
    )

    fun release()

    /**
     * Returns the UI state source.
     */
    val uiState: ShareOutStateSource

    /**
     * Returns the notification source.
     */
    val notifications: ShareOutNotificationSource

    /**
     * Returns the DI container.
     */
    val di: ShareUseCaseProvider

    /**
     * Null before initialize() and after release().
     */
    val api: ShareApiHub?
}

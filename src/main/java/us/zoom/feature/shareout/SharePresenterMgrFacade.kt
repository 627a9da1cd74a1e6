/*
 * Gives the app one manager object that delegates every call and property to a single
 * SharePresenterMgrImpl. api stays null until initialize runs and is null again after release. A
 * later initialize can set it again.
 */
package us.zoom.feature.shareout

import android.content.Context
import us.zoom.feature.shareout.api.ShareApiHub
import us.zoom.feature.shareout.base.ISharePresenterMgr
import us.zoom.feature.shareout.base.SharePresenterMgrImpl
import us.zoom.feature.shareout.di.ShareUseCaseProvider
import us.zoom.feature.shareout.notification.ShareOutNotificationSource
import us.zoom.feature.shareout.state.ShareOutStateSource

object SharePresenterMgrFacade : ISharePresenterMgr {

    /**
     * This is the only instance, so its own flag ignores a repeated initialize and a release that
     * comes before initialize.
     */
    private val impl: SharePresenterMgrImpl = SharePresenterMgrImpl()

    override fun initialize(applicationContext: Context, apiGenerater: () -> ShareApiHub) {
        impl.initialize(applicationContext, apiGenerater)
    }

    override fun release() {
        impl.release()
    }

    override val uiState: ShareOutStateSource get() = impl.uiState

    override val notifications: ShareOutNotificationSource get() = impl.notifications

    override val di: ShareUseCaseProvider get() = impl.di

    override val api: ShareApiHub? get() = impl.api
}

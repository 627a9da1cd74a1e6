/*
 * Exposes the shared services that feature parts read. In ShareViewerMgrImpl, the API provider,
 * application context and coroutine scope are null outside initialize–release, while notifications
 * and UI state are always available.
 */
package us.zoom.feature.shareviewer.base

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.feature.shareviewer.api.ShareViewerApiProvider
import us.zoom.feature.shareviewer.notification.ShareViewerNotificationsView
import us.zoom.feature.shareviewer.state.ShareViewerUiStateBase

interface ShareViewerHost {

    fun getApi(): ShareViewerApiProvider?

    fun getAppCtx(): Context?

    fun getLifecycleScope(): CoroutineScope?

    fun getNotifications(): ShareViewerNotificationsView

    fun getUiState(): ShareViewerUiStateBase

}

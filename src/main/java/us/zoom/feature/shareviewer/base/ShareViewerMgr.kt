/*
 * Lifecycle contract for the share viewer feature. In ShareViewerMgrImpl, initialize stores the
 * context and builds the API provider from the given factory, and release drops them.
 * Notifications, UI state and di stay reachable in both states.
 */
package us.zoom.feature.shareviewer.base

import android.content.Context
import us.zoom.feature.shareviewer.api.ShareViewerApiProvider
import us.zoom.feature.shareviewer.di.ShareViewerDi
import us.zoom.feature.shareviewer.notification.ShareViewerNotifications
import us.zoom.feature.shareviewer.state.ShareViewerUiStateHolder

interface ShareViewerMgr {

    fun initialize(
        applicationContext: Context,
        apiGenerater: () -> ShareViewerApiProvider
    )

    fun release()

    fun getNotifications() : ShareViewerNotifications

    val di: ShareViewerDi

    fun getUiState() : ShareViewerUiStateHolder
}

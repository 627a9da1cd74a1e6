package us.zoom.feature.shareout.notification

import kotlinx.coroutines.flow.SharedFlow

import us.zoom.feature.shareout.data.ExternalExecution
import us.zoom.feature.shareout.data.SharePresenterAlert

/**
 * A source of notifications that can be observed by the share out feature
 */
interface ShareOutNotificationSource {
    /**
     * These flows are read-only views. Values are pushed through ShareOutNotificationEmitter.
     */
    val alertFlow: SharedFlow<SharePresenterAlert>

    val executionFlow: SharedFlow<ExternalExecution>

    val enabledFlow: SharedFlow<Boolean>
}

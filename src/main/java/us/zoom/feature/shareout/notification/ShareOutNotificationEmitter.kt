package us.zoom.feature.shareout.notification

import us.zoom.feature.shareout.data.ExternalExecution
import us.zoom.feature.shareout.data.SharePresenterAlert

/**
 * An emitter of notifications that can be observed by the share out feature
 */
interface ShareOutNotificationEmitter {
    /**
     * Emits `true` to the enabled flow
     */
    suspend fun emitEnabled()

    /**
     * Emits an execution
     */
    suspend fun emitExecution(execution: ExternalExecution)

    /**
     * Emits an alert
     */
    suspend fun emitAlert(alert: SharePresenterAlert)
}

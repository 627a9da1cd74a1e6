package us.zoom.feature.shareout.notification

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import us.zoom.feature.shareout.data.ExternalExecution
import us.zoom.feature.shareout.data.SharePresenterAlert

/**
 * Notifier for the share out feature
 *
 * Holds the alert, execution and enabled flows and emits into them.
 */
class SharePresenterNotifier :
    ShareOutNotificationSource,
    ShareOutNotificationEmitter {

    /**
     * Internal mutable shared flow for alerts
     */
    private val _alertFlow = MutableSharedFlow<SharePresenterAlert>()

    /**
     * Internal mutable shared flow for executions
     */
    private val _executionFlow = MutableSharedFlow<ExternalExecution>()

    /**
     * Internal mutable shared flow for enabled state. Replays the latest value to new subscribers.
     */
    private val _enabledFlow = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * Public immutable shared flow for alerts
     */
    override val alertFlow: SharedFlow<SharePresenterAlert> = _alertFlow.asSharedFlow()

    /**
     * Public immutable shared flow for executions
     */
    override val executionFlow: SharedFlow<ExternalExecution> = _executionFlow.asSharedFlow()

    /**
     * Public immutable shared flow for enabled state
     */
    override val enabledFlow: SharedFlow<Boolean> = _enabledFlow.asSharedFlow()

    /**
     * Emits an alert
     */
    override suspend fun emitAlert(alert: SharePresenterAlert) {
        // With no replay or buffer, emit suspends until every current subscriber has received the
        // alert. An alert emitted while nobody collects is dropped.
        _alertFlow.emit(alert)
    }

    /**
     * Emits an execution
     */
    override suspend fun emitExecution(execution: ExternalExecution) {
        // As with alerts, an execution emitted before anyone collects is lost.
        _executionFlow.emit(execution)
    }

    /**
     * Emits `true` to the enabled flow
     */
    override suspend fun emitEnabled() {
        // Only true is ever emitted. The replay cache of one lets subscribers that arrive later
        // still see it, and repeated calls emit the same value again.
        _enabledFlow.emit(true)
    }

    companion object {
        private const val TAG = "SharePresenterNotifiaction"
    }
}

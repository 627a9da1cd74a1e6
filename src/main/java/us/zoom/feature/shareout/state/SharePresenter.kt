/*
 * Holds the share-out UI state in four MutableStateFlows and serves it two ways: read-only
 * StateFlow views for ShareOutStateSource readers and suspend setters for ShareOutStateUpdater
 * callers. Each setter emits straight into its own flow, so collectors see the latest value.
 */
package us.zoom.feature.shareout.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import us.zoom.feature.shareout.data.ShareOutContentInfo

class SharePresenter : ShareOutStateSource, ShareOutStateUpdater {

    companion object {
        private const val TAG = "SharePresenterUiState"
    }

    /**
     * Starting values: not visible, not sending, no content info and the feed stopped.
     */
    private val visibleFlow = MutableStateFlow(false)
    private val sendingShareFlow = MutableStateFlow(false)
    private val shareInfoFlow = MutableStateFlow<ShareOutContentInfo?>(null)
    private val feedStateFlow = MutableStateFlow<ShareOutFeedDataState>(ShareOutFeedDataState.Stop)

    override val visible: StateFlow<Boolean> = visibleFlow.asStateFlow()

    override val sendingShare: StateFlow<Boolean> = sendingShareFlow.asStateFlow()

    override val shareOutContentInfo: StateFlow<ShareOutContentInfo?> = shareInfoFlow.asStateFlow()

    override val feedDataState: StateFlow<ShareOutFeedDataState> = feedStateFlow.asStateFlow()

    /**
     * emit on a MutableStateFlow does not suspend and skips a value equal to the current one, so
     * setting the same value again notifies no collector.
     */
    override suspend fun updateSendingShare(isSendingShare: Boolean) {
        sendingShareFlow.emit(isSendingShare)
    }

    override suspend fun updateVisible(isVisible: Boolean) {
        visibleFlow.emit(isVisible)
    }

    override suspend fun updateShareInfo(info: ShareOutContentInfo) {
        shareInfoFlow.emit(info)
    }

    override suspend fun updateFeedState(state: ShareOutFeedDataState) {
        feedStateFlow.emit(state)
    }
}

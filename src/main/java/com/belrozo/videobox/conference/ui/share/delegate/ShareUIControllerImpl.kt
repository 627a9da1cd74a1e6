/*
 * Connects the share-out presenter, the share-source manager and meeting status events to host
 * callbacks passed in through the constructor. onCreate subscribes to meeting status and asks the
 * host to refresh. onDestroy removes that subscription and releases share resources, so the two
 * calls must be paired. attach starts one coroutine per flow on the activity's lifecycle scope.
 * Most flow values go straight to the host, while sending state is deduplicated through the
 * sharing field and execution events become single callbacks.
 */
package com.belrozo.videobox.conference.ui.share.delegate

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.data.ExternalExecution
import us.zoom.feature.shareout.data.SharePresenterAlert
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.state.ShareOutFeedDataState
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.helper.OverlayPermissionMonitor
import us.zoom.meeting.remotecontrol.RemoteControlViewModel
import us.zoom.meeting.sharesource.ShareSourceMgr
import us.zoom.meeting.sharesource.data.ShareTypeParcel

class ShareUIControllerImpl(
    shareUIStatusChangeListener: ShareSourceListener,
    shareUIRelativeRequstHost: ShareOutCallbacks
) : ShareLifecycleDelegate, MeetingEventSink {

    companion object {
        private const val TAG = "ShareUIControllerImpl"
    }

    private val statusListener: ShareSourceListener = shareUIStatusChangeListener
    private val relativeRequestHost: ShareOutCallbacks = shareUIRelativeRequstHost
    /**
     * Last sending state reported to the host. It starts as false, so a first emission of false
     * produces no callback.
     */
    private var sharing: Boolean = false

    override fun onCreate() {
        Logger2.e(TAG, "[onCreate]")

        relativeRequestHost.onShareUiRefresh()
        // Registers this object as a MeetingEventSink, so OnConfStatusChanged receives conference
        // commands until onDestroy unobserves it.
        MeetingSDKMgr.getContainerApi().meetingStatusObservable.observe(this)
    }

    override fun onDestroy() {
        Logger2.e(TAG, "[onDestroy]")

        // The overlay monitor is stopped only on OS versions it reports as affected, and only when
        // an application context exists. Otherwise this step is skipped and the rest of teardown
        // still runs.
        if (OverlayPermissionMonitor.getInstance().isAffectedOsVersion()) {
            val appContext = ZmBaseApplication.getAppContext()
            if (appContext != null) {
                OverlayPermissionMonitor.getInstance().stopWatching(appContext)
            }
        }
        SharePresenterMgrFacade.di.commandUseCase.releaseShareResources()
        // Must match the observe call in onCreate; without it this instance would keep receiving
        // OnConfStatusChanged after destruction.
        MeetingSDKMgr.getContainerApi().meetingStatusObservable.unobserve(this)
    }

    private fun initRemoteControlViewModel(attachedActivity: FragmentActivity) {
        Logger2.e(TAG, "[initRemoteControlViewModel]")

        // from may return null, in which case no view model is bound and attach continues
        // normally.
        RemoteControlViewModel.from(attachedActivity)?.bindActivity(attachedActivity)
    }

    private fun setSharing(sharing: Boolean) {
        // Notifies only on a real change. For example, emissions true, true, false produce
        // onSendingChanged(true) and then onSendingChanged(false), with the second true dropped.
        if (this.sharing != sharing) {
            relativeRequestHost.onSendingChanged(sharing)
            this.sharing = sharing
        }
    }

    /**
     * Every call launches a fresh set of collectors on the activity's lifecycleScope. All of them
     * are cancelled when that scope ends, so calling attach twice for the same activity doubles
     * the callbacks.
     */
    override fun attach(attachedActivity: FragmentActivity) {
        Logger2.e(TAG, "[initShareRelativeData]")

        listenShareSource(attachedActivity)
        initSharePresenterData(attachedActivity)
        initRemoteControlViewModel(attachedActivity)
    }

    private fun dispatchShareAction(
        target: ShareOutCallbacks,
        externalExecution: ExternalExecution
    ) {
        // Each execution subtype is forwarded to exactly one host callback as listed. The subtypes
        // that carry data pass their url or alert tag along, and any other subtype is ignored.
        when (externalExecution) {
            is ExternalExecution.BackExecution -> target.onShareCancelled()
            is ExternalExecution.CancelExecution -> target.onShareReset()
            is ExternalExecution.CloseExecution -> target.onShareError()
            is ExternalExecution.EmptyExecution -> target.onShareStateChanged()
            is ExternalExecution.OpenUrlExecution -> target.onUrlShared(externalExecution.url)
            is ExternalExecution.PauseExecution -> target.onShareRetry()
            is ExternalExecution.RefreshExecution -> target.onShareRequested()
            is ExternalExecution.RetryExecution -> target.onShareFinished()
            is ExternalExecution.StopExecution -> target.onShareStart()
            is ExternalExecution.ResumeExecution -> target.onShareStop()
            is ExternalExecution.ShareOutBlockedAlertExecution -> target.hideBlockedAlert(externalExecution.shareOutBlockedAlertStateTag)
            else -> {}
        }
    }

    private fun initSharePresenterData(attachedActivity: FragmentActivity) {
        Logger2.e(TAG, "[initSharePresenterData]")

        // Each flow gets its own coroutine because collect suspends for as long as the flow emits,
        // so collecting in sequence would starve every flow after the first. repeatOnLifecycle
        // cancels collection below STARTED and restarts it, with a new collector instance, on the
        // next start.
        attachedActivity.lifecycleScope.launch {
            attachedActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SharePresenterMgrFacade.notifications.alertFlow.collect(NotificationCollector())
            }
        }
        attachedActivity.lifecycleScope.launch {
            attachedActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SharePresenterMgrFacade.notifications.executionFlow.collect(ShareActionCollector())
            }
        }
        attachedActivity.lifecycleScope.launch {
            attachedActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SharePresenterMgrFacade.uiState.visible.collect(VisibilityCollector())
            }
        }
        attachedActivity.lifecycleScope.launch {
            attachedActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SharePresenterMgrFacade.uiState.sendingShare.collect(SharingStateCollector())
            }
        }
        attachedActivity.lifecycleScope.launch {
            attachedActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SharePresenterMgrFacade.uiState.shareOutContentInfo.collect(UiEventCollector())
            }
        }
        attachedActivity.lifecycleScope.launch {
            attachedActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SharePresenterMgrFacade.uiState.feedDataState.collect(ShareStateCollector())
            }
        }
    }

    private fun listenShareSource(attachedActivity: FragmentActivity) {
        Logger2.e(TAG, "[listenShareSource]")

        attachedActivity.lifecycleScope.launch {
            attachedActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Source changes go to the status listener rather than the callback host, and a
                // null value is passed through unchanged.
                ShareSourceMgr.states.displayedInfo.collect(SourceStateCollector())
            }
        }
    }

    /**
     * The collectors hold no state of their own and only delegate to the outer instance, which is
     * why they are inner classes.
     */
    private inner class NotificationCollector : FlowCollector<SharePresenterAlert> {
        override suspend fun emit(value: SharePresenterAlert) {
            relativeRequestHost.showBlockedAlert(value)
        }
    }

    private inner class ShareActionCollector : FlowCollector<ExternalExecution> {
        override suspend fun emit(value: ExternalExecution) {
            dispatchShareAction(relativeRequestHost, value)
        }
    }

    private inner class VisibilityCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            relativeRequestHost.setShareOutVisible(value)
        }
    }

    private inner class SharingStateCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // Routed through setSharing so that repeated equal values do not notify the host
            // again.
            setSharing(value)
        }
    }

    private inner class UiEventCollector : FlowCollector<ShareOutContentInfo?> {
        override suspend fun emit(value: ShareOutContentInfo?) {
            // A null content info is forwarded as is, so the host must handle the absent case.
            relativeRequestHost.updateShareInfo(value)
        }
    }

    private inner class ShareStateCollector : FlowCollector<ShareOutFeedDataState> {
        override suspend fun emit(value: ShareOutFeedDataState) {
            relativeRequestHost.updateShareState(value)
        }
    }

    private inner class SourceStateCollector : FlowCollector<ShareTypeParcel?> {
        override suspend fun emit(value: ShareTypeParcel?) {
            statusListener.onShareSourceChanged(value)
        }
    }

    /**
     * Only the two command values below are acted on; all other commands, and the ret value, are
     * ignored.
     */
    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
        // Conference status commands handled by the share-out feature
        when (cmd) {
            246 -> {
                // Presenter share state is reset before the host is told to resume, so the host
                // resumes against the reset state.
                SharePresenterMgrFacade.di.commandUseCase.resetShareState()
                relativeRequestHost.onShareResume()
            }
            230 -> {
                SharePresenterMgrFacade.di.commandUseCase.refreshShareOutState()
            }
        }
    }
}

/*
 * Connects the share feature to the meeting: it installs the share-base API implementations into
 * ShareBaseSingleton and ShareSourceMgr, and it subscribes sinks to the meeting SDK's
 * meeting-status and share observables. It also keeps a cached local share status in step with the
 * active share source. refreshLocalShareStatus reads its controllers from ShareBaseSingleton.di,
 * which initialize sets up. release undoes the subscriptions and the singleton setup and cancels
 * any pending refresh. On each status transition the refresh drives the share-out use case and the
 * share viewer manager, then writes the new status back to the cache.
 */
package us.zoom.component.businessline.meeting.feature.scene.sharecommon

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.getShareViewerMgr
import us.zoom.component.businessline.meeting.feature.scene.sharecommon.api.ShareAnnotationApiImpl
import us.zoom.component.businessline.meeting.feature.scene.sharecommon.api.ShareSourceApiImpl
import us.zoom.component.businessline.meeting.feature.scene.sharecommon.api.ShareSourceQueryApiImpl
import us.zoom.component.businessline.meeting.feature.scene.sharecommon.api.ShareStatusApiImpl
import us.zoom.component.businessline.meeting.feature.scene.sharecommon.api.ShareUserApiImpl
import us.zoom.component.businessline.meeting.feature.scene.sharecommon.sinker.ShareSourceUiSinker
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.usecase.ShareOutUseCase
import us.zoom.meeting.sharesource.ShareSourceMgr
import us.zoom.share.base.ShareBaseSingleton
import us.zoom.share.base.api.AnnotationApi
import us.zoom.share.base.api.ShareApi
import us.zoom.share.base.api.ShareCacheApi
import us.zoom.share.base.api.ShareSourceApi
import us.zoom.share.base.api.ShareStateApi
import us.zoom.share.base.controller.ActiveShareSourceController
import us.zoom.share.base.controller.LocalCachedInfoController
import us.zoom.share.base.data.LocalShareStatus

class ZmShareCommonMgr(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
) {
    /**
     * Built on first access with no locking. ShareBaseApiImpl returns these same instances on
     * every call, so the share-base layer sees one object per API.
     */
    private val shareBaseMeetingStatusApi by lazy(LazyThreadSafetyMode.NONE) { ShareStatusApiImpl() }
    private val shareBaseUserInfoApi by lazy(LazyThreadSafetyMode.NONE) { ShareUserApiImpl() }
    private val shareBaseNativeApi by lazy(LazyThreadSafetyMode.NONE) { ShareSourceQueryApiImpl() }
    private val shareAnnotationApi by lazy(LazyThreadSafetyMode.NONE) { ShareAnnotationApiImpl() }
    /**
     * Handed to ShareSourceMgr in initialize rather than exposed through ShareBaseApiImpl.
     */
    private val shareSourceApiImpl by lazy(LazyThreadSafetyMode.NONE) { ShareSourceApiImpl() }
    /**
     * The lazy field keeps this a single instance, so the object passed to unobserve in release is
     * the one passed to observe in initialize.
     */
    private val meetingUISink by lazy(LazyThreadSafetyMode.NONE) { ConfStatusListener() }
    private val shareUiSink by lazy(LazyThreadSafetyMode.NONE) { ShareSourceUiSinker() }

    /**
     * Guards initialize and release so that repeated calls are no-ops. Both methods flip it before
     * doing any work.
     */
    private var initialized = false
    /**
     * The pending refresh coroutine. A new refresh request cancels it, release cancels and clears
     * it, and a finished refresh clears it.
     */
    private var refreshJob: Job? = null

    fun initialize() {
        Logger2.e(TAG, "[initialize] isInitialized:$initialized")
        if (initialized) {
            return
        }
        initialized = true
        // The factory builds a ShareBaseApiImpl, which reads this manager's lazy API fields.
        ShareBaseSingleton.initialize {
            generateShareBaseApi()
        }
        // ShareSourceMgr gets the application context and a provider that always returns the
        // single shareSourceApiImpl.
        ShareSourceMgr.initialize(appCtx) { shareSourceApiImpl }
        MeetingSDKMgr.getContainerApi().meetingStatusObservable.observe(meetingUISink)
        MeetingSDKMgr.getContainerApi().shareObservable.observe(shareUiSink)
    }

    fun refreshLocalShareStatus() {
        Logger2.e(TAG, "[refreshLocalShareStatus]")
        // Cancelling the previous job and yielding once inside the new one merges a burst of
        // calls. For example, three calls in the same main-thread turn leave only the third job
        // alive, so the status is compared and acted on once.
        refreshJob?.cancel()
        refreshJob = CoroutineScope(Dispatchers.Main).launch {
            yield()
            refreshLocalShareStatusImpl()
            // Not reached when the job is cancelled; in that case the canceller replaces or clears
            // the field itself.
            refreshJob = null
        }
    }

    fun release() {
        Logger2.e(TAG, "[release] isInitialized:$initialized")
        // Calling release without initialize, or calling it twice, returns here and touches
        // nothing.
        if (!initialized) {
            return
        }
        initialized = false
        // Unsubscribes in the reverse order of initialize, and before ShareBaseSingleton is
        // released.
        MeetingSDKMgr.getContainerApi().shareObservable.unobserve(shareUiSink)
        MeetingSDKMgr.getContainerApi().meetingStatusObservable.unobserve(meetingUISink)
        ShareBaseSingleton.release()
        refreshJob?.cancel()
        refreshJob = null
    }

    /**
     * Compares the local status of the current active screen-share source with the cached status,
     * then runs the side effects of the change.
     */
    private fun refreshLocalShareStatusImpl() {
        val shareSource = getShareBaseProvider().getActiveASShareSource(false)
        // With no active source, isPipChanged is false and the new status is IdleStatus.
        val isPipChanged = shareSource?.let {
            getShareBaseProvider().isActiveShareSourceInPip(shareSource, false)
        } ?: false
        val newStatus = shareSource?.getLocalStatus() ?: LocalShareStatus.IdleStatus
        val cachedStatus = getShareBaseController().getMatchedCachedLocalShareStatus(false)
        // Skips when the status is unchanged and either idle or the PiP check returned true. For
        // example, cached MyShareStatus, new MyShareStatus and isPipChanged false still falls
        // through and calls stopScreenCapture.
        if (newStatus == cachedStatus && (newStatus == LocalShareStatus.IdleStatus || isPipChanged)) {
            Logger2.e(TAG, "[refreshLocalShareStatusImpl] not changed, should skip")
            return
        }
        Logger2.e(TAG, "[refreshLocalShareStatusImpl] changed, from $cachedStatus to $newStatus ")
        // When leaving a share: ending your own share clears share-out state, and ending a viewed
        // share tells the viewer manager that receiving stopped. Any other cached status does
        // nothing here.
        if (newStatus == LocalShareStatus.IdleStatus) {
            if (cachedStatus == LocalShareStatus.MyShareStatus) {
                getShareOutUseCase().clearShareOut()
            } else if (cachedStatus == LocalShareStatus.NormalStatus) {
                getShareViewerMgr().onReceivingShareStatusChanged(false)
            }
        } else {
            // Becoming the presenter stops screen capture. Switching to viewing first clears your
            // own share-out if the cache held MyShareStatus, then tells the viewer manager that
            // receiving started.
            if (newStatus == LocalShareStatus.MyShareStatus) {
                getShareOutUseCase().stopScreenCapture()
            } else if (newStatus == LocalShareStatus.NormalStatus) {
                if (cachedStatus == LocalShareStatus.MyShareStatus) {
                    getShareOutUseCase().clearShareOut()
                }
                getShareViewerMgr().onReceivingShareStatusChanged(true)
            }
        }
        // Written last, even for transitions with no side effect, so the next refresh compares
        // against this status.
        getShareBaseController().updateCachedLocalShareStatus(newStatus, false)
    }

    /**
     * Invoked by the factory passed to ShareBaseSingleton in initialize.
     */
    private fun generateShareBaseApi() = ShareBaseApiImpl()

    private fun getShareOutUseCase(): ShareOutUseCase {
        return SharePresenterMgrFacade.di.commandUseCase
    }

    /**
     * Supplies the active share source and its PiP state read by the refresh.
     */
    private fun getShareBaseProvider(): ActiveShareSourceController {
        return ShareBaseSingleton.di.oneDriveController
    }

    /**
     * Holds the cached local share status that the refresh compares against and updates.
     */
    private fun getShareBaseController(): LocalCachedInfoController {
        return ShareBaseSingleton.di.viewController
    }

    /**
     * Inner so it can return this manager's lazy API instances. getShareSourceApi gives the query
     * implementation, not the shareSourceApiImpl passed to ShareSourceMgr.
     */
    private inner class ShareBaseApiImpl : ShareApi {

        override fun getShareStateApi(): ShareStateApi {
            return shareBaseMeetingStatusApi
        }

        override fun getShareSourceApi(): ShareSourceApi {
            return shareBaseNativeApi
        }

        override fun getAnnotationApi(): AnnotationApi {
            return shareAnnotationApi
        }

        override fun getShareCacheApi(): ShareCacheApi {
            return shareBaseUserInfoApi
        }
    }

    /**
     * Nested rather than inner, so it holds no reference to the manager and reaches the share
     * source module only through ShareSourceMgr's DI.
     */
    private class ConfStatusListener : MeetingEventSink {
        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
            // conf status command that is forwarded to the share source module
            if (cmd == 193) {
                // Passes the conference instance type and the raw result code through unchanged.
                ShareSourceMgr.getDi().shareSinkUseCase()
                    .notifyShareSourceResult(confInstInfo.confInstType, ret)
            }
        }
    }

    companion object {
        private const val TAG = "ZmShareCommonMgr"
    }
}

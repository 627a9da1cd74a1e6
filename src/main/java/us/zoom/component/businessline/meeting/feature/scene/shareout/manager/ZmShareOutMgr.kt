/*
 * Connects meeting-side events to the shared share-out presenter so that a share button can start
 * and stop screen sharing. initialize hands the presenter a provider of meeting-backed APIs,
 * registers a permission listener and starts flow collectors on mainScope; release undoes each of
 * these. A granted screen-share permission result is kept in pendingIntent while a capture service
 * is requested, and it is passed to the command use case once a matching RequestEvent reports that
 * the service has started. Each presenter content change refreshes uiState, may stop the capture
 * service and updates capture prevention, while presenter alerts become dialog events.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareout.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.api.PermissionResultListener
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.events.MeetingCustomEvent
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import com.belrozo.videobox.conference.ui.share.presenter.ShareOutTrackApiImpl
import us.zoom.component.businessline.meeting.feature.scene.shareout.api.ZmShareOutConfContextApiImpl
import us.zoom.component.businessline.meeting.feature.scene.shareout.api.ZmShareOutMeetingStatusApiImpl
import us.zoom.component.businessline.meeting.feature.scene.shareout.api.ZmShareOutShareStatusApiImpl
import us.zoom.component.businessline.meeting.feature.scene.shareout.api.ZmShareOutUserInfoApiImpl
import us.zoom.component.businessline.meeting.feature.scene.shareout.api.ZmSharePresenterRenderInfoApiImpl
import us.zoom.component.businessline.meeting.feature.scene.shareout.data.SharePermission
import us.zoom.component.businessline.meeting.feature.scene.shareout.data.findPermission
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.api.ShareApiHub
import us.zoom.feature.shareout.data.SharePresenterAlert
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.usecase.ShareOutUseCase
import us.zoom.share.base.data.ShareOutOptionType
import us.zoom.uicommon.capture.preventor.CapturePreventorManager

/**
 * appCtx is passed only to the presenter facade, eventBus is used both to collect meeting events
 * and to launch dialog events, and mainScope hosts every collector and dialog launch.
 */
class ZmShareOutMgr(
    private val appCtx: Context,
    private val eventBus: ZmMeetingEventApi,
    private val mainScope: CoroutineScope
) {

    companion object {
        private const val TAG = "ZmShareOutMgr"
    }

    //region Initialize section
    fun initialize() {
        Logger2.e(TAG, "[initialize]")
        // The flag makes repeated calls do nothing, so the listener is not registered twice and no
        // duplicate collectors are added to jobs.
        if (!initialized) {
            initialized = true
            // A function reference is passed, so the facade builds the provider itself; each call
            // wraps the same lazily created API instances.
            SharePresenterMgrFacade.initialize(
                appCtx,
                apiGenerater = ::generateSharePresenterApi
            )
            // The listener comes from a lazy field, so the instance registered here is the same
            // one that release unregisters.
            ZmMeetingManager.getPermissionApi().registerListener(systemPermissionListener)
            listenToFeatureDisplayEvents()
            //封装一些多个触发来源
            registerObserver()
        }
    }

    /**
     * Release manager-related resources.
     */
    fun release() {
        Logger2.e(TAG, "[release]")
        // Only an initialized manager is torn down, so release before initialize, or twice in a
        // row, does nothing.
        if (initialized) {
            initialized = false
            SharePresenterMgrFacade.release()
            ZmMeetingManager.getPermissionApi().unregisterListener(systemPermissionListener)
            // Cancelling the collectors stops toggles, service-start events, content updates and
            // alerts from reaching this manager after release.
            jobs.forEach {
                it.cancel()
            }
            jobs.clear()
            // Clearing the held grant means a service-start event after release cannot hand an old
            // intent to the use case.
            pendingIntent = null
        }
    }

    private fun listenToFeatureDisplayEvents() {
        Logger2.e(TAG, "[listenToFeatureDisplayEvents]")
        // The job is kept in jobs so that release can cancel it.
        jobs += eventBus.launchFeatureEventCollector(
            mainScope
        ) { event ->
            when (event) {
                is ZmFeatureDisplayEvent.Reset -> {
                    // Only the TOGGLE action of a Reset event acts; other actions and other event
                    // types are ignored.
                    when (event.action) {
                        ZmFeatureDisplayEvent.Action.TOGGLE -> {
                            //view的点击回调，在这里判断点击的action
                            onShareButtonToggle()
                        }
                        else -> {}
                    }
                }
                else -> {
                }
            }
        }
        // screen capture service started for the screen share request
        jobs += eventBus.collectCommonEvents(
            mainScope
        ) { event ->
            when (event) {
                is MeetingCustomEvent.RequestEvent -> {
                    // A RequestEvent whose id matches the screen-share code means the capture
                    // service has started; events with any other id are ignored.
                    if (SharePermission.ScreenSharePermission.code == event.requestId) {
                        onMediaProjectionServiceStarted()
                    }
                }
                else -> {}
            }
        }
    }

    //endregion
    private fun onMediaProjectionServiceStarted() {
        Logger2.e(TAG, "[onMediaProjectionServiceStarted]")
        // The flag is set first, so a later null content value can stop the service through
        // stopScreenCaptureServiceIfNeeded.
        setScreenCaptureActive(true)
        // The held grant is passed to the use case at most once and then cleared. If no grant was
        // held, only the flag changes.
        pendingIntent?.let { intent ->
            SharePresenterMgrFacade.di.let {
                it.commandUseCase.let {
                    it.handleShareResult(intent)
                }
            }
        }
        pendingIntent = null
    }

    private fun onShareButtonToggle() {
        // The choice uses uiState, which mirrors isSharingOut as of the last content emission.
        // Start means a share is running, so a toggle stops it; Stop means a toggle starts one.
        val currentState = uiState.value
        Logger2.e(
            TAG,
            "[onShareButtonToggle] ShareOutUiState:${currentState}"
        )
        when (currentState) {
            ShareOutAction.Start -> {
                //目前正在分享，需要stop
                stopScreenShare()
            }

            ShareOutAction.Stop -> {
                //目前已经停止分享，需要start
                startScreenShare()
            }
        }
    }

    private fun refreshShareOutUiState() {
        Logger2.e(
            TAG,
            "[refreshShareOutUiState]"
        )
        // The state comes from the use case rather than from the emitted content value, so it
        // follows whatever isSharingOut reports at that moment.
        val newState = if (shareOutUseCase.isSharingOut()) {
            ShareOutAction.Start
        } else {
            ShareOutAction.Stop
        }
        // Since this is a StateFlow, writing the same state again does not notify collectors.
        mutableUiState.update { newState }
    }

    private fun registerObserver() {
        Logger2.e(
            TAG,
            "[startObserver]"
        )
        jobs += mainScope.launch {
            // For each content value, the collector first checks whether the capture service must
            // stop, then refreshes uiState and then updates capture prevention.
            with(SharePresenterMgrFacade.uiState.shareOutContentInfo) {

                this@with.collect { contentInfo ->
                    stopScreenCaptureServiceIfNeeded(contentInfo)

                    refreshShareOutUiState()
                    // Capture is marked prevented exactly when the content is NoneContentInfo. For
                    // example, moving from screen content to NoneContentInfo sets it to true and
                    // triggers one refresh.
                    setCapturePrevented(
                        contentInfo is ShareOutContentInfo.NoneContentInfo
                    )
                }
            }
        }

        // Every alert the presenter emits is turned into a dialog event.
        jobs += mainScope.launch {
            with(SharePresenterMgrFacade.notifications.alertFlow) {

                this@with.collect { alert ->
                    showAlert(alert = alert)
                }
            }
        }
    }
    //region state section
    /**
     * 是否初始化
     * 当前ZmShareOutMgr是否进行了共享的初始化
     */
    private var initialized: Boolean = false
    //endregion

    //region Jobs section
    /**
     * jobs management
     * jobs管理
     */
    private val jobs = arrayListOf<Job>()
    //endregion

    //region UI section


    /** 定义一个可变的 mutableUiState StateFlow，用于存储和跟踪 [ShareOutUiState]。默认值为 [Stop]。 **/
    private val mutableUiState = MutableStateFlow<ShareOutAction>(ShareOutAction.Stop)

    /**
     * 对外暴露uiState
     */
    val uiState = mutableUiState.asStateFlow()

    //endregion

    //region API section
    private val shareOutUseCase: ShareOutUseCase
        get() = SharePresenterMgrFacade.di.commandUseCase

    /**
     * This and the other API instances are created on first use. After that, every provider built
     * by generateSharePresenterApi returns the same instance.
     */
    private val meetingStatusApi by lazy(mode = LazyThreadSafetyMode.NONE) {
        ZmShareOutMeetingStatusApiImpl()
    }
    private val shareStatusApi by lazy(mode = LazyThreadSafetyMode.NONE) {
        ZmShareOutShareStatusApiImpl()
    }
    private val userInfoApi by lazy(mode = LazyThreadSafetyMode.NONE) {
        ZmShareOutUserInfoApiImpl()
    }
    private val confContextApi by lazy(mode = LazyThreadSafetyMode.NONE) {
        ZmShareOutConfContextApiImpl()
    }

    private val renderInfoApi by lazy {
        ZmSharePresenterRenderInfoApiImpl()
    }
    private val trackApi by lazy(mode = LazyThreadSafetyMode.NONE) {
        ShareOutTrackApiImpl()
    }

    /**
     * Request ids that findPermission does not recognise are dropped before handleRequestResult is
     * reached.
     */
    private val systemPermissionListener by lazy(mode = LazyThreadSafetyMode.NONE) {
        object : PermissionResultListener {
            override fun onActivityResult(
                requestId: Int,
                resultCode: Int,
                data: Intent?
            ) {
                requestId.findPermission()?.let {
                    handleRequestResult(
                        requestConst = it,
                        resultCode,
                        data
                    )
                }
            }
        }
    }
    //endregion


    //region Controller section
    /**
     * 开始共享
     */
    private fun startScreenShare() {
        // uiState is not changed here; it changes only when the presenter's content flow emits.
        Logger2.e(TAG, "[startScreenShare]")
        SharePresenterMgrFacade.di.let {
            it.commandUseCase.startShareByType(
                type = ShareOutOptionType.ShareScreenOption
            )
        }
    }

    /**
     * 停止共享
     */
    private fun stopScreenShare() {
        Logger2.e(TAG, "[stopScreenShare]")
        SharePresenterMgrFacade.di.let {
            // As with starting, the button state follows the content flow rather than this call.
            it.commandUseCase.clearShareOut()
        }
    }

    //endregion

    //region Router section
    private var pendingIntent: Intent? = null

    //endregion

    //region Common section
    /**
     * screen捕获是否激活
     */
    private var screenCaptureActive: Boolean = false

    /**
     * 是否阻止捕获
     */
    private var capturePrevented = false

    /**
     * Nothing happens unless the value changes. Turning capture off also drops any held grant, so
     * it cannot be used after the service stops.
     */
    private fun setScreenCaptureActive(active: Boolean) {
        if (screenCaptureActive != active) {
            if (!active) {
                pendingIntent = null
            }
            screenCaptureActive = active
        }
    }

    private fun setCapturePrevented(
        active: Boolean
    ) {
        // CapturePreventorManager is refreshed only on a change, so the same value emitted
        // repeatedly triggers no extra refresh.
        if (capturePrevented != active) {
            CapturePreventorManager.di.refresh()
            capturePrevented = active
        }
    }
    //endregion

    //region Util section
    private fun generateSharePresenterApi(): ApiProvider {
        // A new provider is returned on each call, but it wraps the same shared API instances.
        return ApiProvider(
            meetingStatusApi = meetingStatusApi,
            shareStatusApi = shareStatusApi,
            userInfoApi = userInfoApi,
            confContextApi = confContextApi,
            renderInfoApi = renderInfoApi,
            trackApi = trackApi
        )
    }

    private fun stopScreenCaptureServiceIfNeeded(contentInfo: ShareOutContentInfo?) {
        // Only null content stops the service; NoneContentInfo is not null and leaves a running
        // capture service alone. The service is asked to stop only if it was marked active.
        if (contentInfo == null && screenCaptureActive) {
            Logger2.e(TAG, "[stopScreenCaptureServiceIfNeed] should stop")
            ZmMeetingManager.getServiceApi().handleRequest(
                //stop screen capture
                SharePermission.ScreenSharePermission.code,
                false
            )
            // Clearing the flag also clears pendingIntent through setScreenCaptureActive.
            setScreenCaptureActive(false)
        }
    }
    //endregion

    //region Alert section
    private fun showAlert(alert: SharePresenterAlert) {
        Logger2.e(TAG, "[showAlert] alert:${alert}")

        // The dialog event uses the SHOW_LATEST action and is launched on mainScope.
        eventBus.launchDialogEvent(
            scope = mainScope,
            ZmMeetingDialogEvent.ShareOutAlertEvent(
                action = ZmMeetingDialogEvent.Action.SHOW_LATEST,
                alert = alert
            )
        )
    }

    //endregion
    //region Permission section
    private fun handleRequestResult(
        requestConst: SharePermission,
        resultCode: Int,
        data: Intent?
    ) {
        Logger2.e(
            TAG,
            "[handleRequestResult] const:${requestConst}, resultCode:${resultCode}"
        )
        // Permissions other than these two are logged and otherwise ignored.
        if (requestConst == SharePermission.ScreenSharePermission) {
            handleScreenSharePermission(
                resultCode = resultCode,
                data = data
            )
        } else if (requestConst == SharePermission.SystemAlertWindow) {
            handleSystemAlertWindow(
                resultCode = resultCode
            )
        }
    }

    /**
     * 处理屏幕共享权限请求
     */
    private fun handleScreenSharePermission(
        resultCode: Int,
        data: Intent?
    ) {
        Logger2.e(
            TAG,
            "[handleScreenSharePermission] resultCode:${resultCode}, data is null:${data == null}"
        )
        // If data is null or the result is not RESULT_OK, nothing is stored and no service is
        // requested.
        data?.let {
            if (resultCode == Activity.RESULT_OK) {
                // The grant is stored before the service is requested, so
                // onMediaProjectionServiceStarted can find it when the matching RequestEvent
                // arrives.
                pendingIntent = it
                ZmMeetingManager.getServiceApi().handleRequest(
                    SharePermission.ScreenSharePermission.code,
                    true
                )
            }
        }
    }

    /**
     * 处理系统窗口权限请求结果
     */
    private fun handleSystemAlertWindow(resultCode: Int) {
        Logger2.e(
            TAG,
            "[handleSystemAlertWindow] resultCode:${resultCode}"
        )
        // The share state is reset for every result code, granted or not.
        SharePresenterMgrFacade.di.let {
            it.commandUseCase.resetShareState()
        }
    }


    //endregion
    //region Inner Class section
    private class ApiProvider(
        val meetingStatusApi: ZmShareOutMeetingStatusApiImpl,
        val shareStatusApi: ZmShareOutShareStatusApiImpl,
        val userInfoApi: ZmShareOutUserInfoApiImpl,
        val confContextApi: ZmShareOutConfContextApiImpl,
        val renderInfoApi: ZmSharePresenterRenderInfoApiImpl,
        val trackApi: ShareOutTrackApiImpl
    ) : ShareApiHub {
        /**
         * Each ShareApiHub getter returns one of the stored instances. The names do not line up,
         * for example getControlApi returns the meeting status API and getScreenApi returns the
         * share status API.
         */
        override fun getActionListener(): ShareOutTrackApiImpl {
            return trackApi
        }

        override fun getRestrictions(): ZmShareOutConfContextApiImpl {
            return confContextApi
        }

        override fun getControlApi(): ZmShareOutMeetingStatusApiImpl {
            return meetingStatusApi
        }

        override fun getRenderApi(): ZmSharePresenterRenderInfoApiImpl {
            return renderInfoApi
        }

        override fun getScreenApi(): ZmShareOutShareStatusApiImpl {
            return shareStatusApi
        }

        override fun getCapabilityApi(): ZmShareOutUserInfoApiImpl {
            return userInfoApi
        }
    }
    //endregion

    /**
     * I left the green room for the meeting: the share I was sending there stops.
     */
    fun onGRLeave() {
        Logger2.e(TAG, "[onGRLeave]")
        // A stop is issued only while a share is running, so leaving when nothing is shared sends
        // no command.
        if (shareOutUseCase.isSharingOut()) {
            stopScreenShare()
        }
    }
}

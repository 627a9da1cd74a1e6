/*
 * A process-wide singleton that brings the meeting component up and tears it down again.
 * initWithContext hands the application Context to each SDK and feature manager. initialize runs
 * once until release and starts the pieces in a fixed order: single-process setup, the
 * ZmMeetingUIMode, wiring the DI container's UI implementations into the meeting SDK, the driver,
 * picture-in-picture, then the base, state, ui and feature components, then capture prevention.
 * release undoes those steps, cancels the main scope's child coroutines and swaps in a new
 * container. The public getters always read from whichever container is current.
 */
package us.zoom.component.businessline.meeting

import android.content.Context
import android.os.Bundle
import com.galsalin.pip.ZmPipMgr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import us.zoom.component.businessline.meeting.api.PermissionResultListener
import us.zoom.component.businessline.meeting.api.ZmMeetingControllerApi
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.api.ZmMeetingPermissionApi
import us.zoom.component.businessline.meeting.api.ZmMeetingReadinessApi
import us.zoom.component.businessline.meeting.api.ZmMeetingServiceApi
import us.zoom.component.businessline.meeting.api.ZmMeetingStateRegistry
import us.zoom.component.businessline.meeting.di.ZmMeetingDIContainer
import us.zoom.component.businessline.meeting.feature.capture.preventor.CapturePreventorInitializer
import us.zoom.component.businessline.meeting.feature.pip.ZmConfPipAPI
import us.zoom.component.businessline.meeting.singleprocess.ZmMeetingMgrForSP
import us.zoom.component.features.driver.DriverManager
import us.zoom.component.features.joinflow.JoinFlowManager
import us.zoom.component.features.plist.PListManager
import us.zoom.component.features.webwhiteboard.WebWhiteboardManager
import us.zoom.component.sdk.commonsdk.CommonSdkMgr
import us.zoom.component.sdk.loader.LoaderMgr
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2
import us.zoom.feature.videoeffects.VideoEffectsManager
import us.zoom.uicommon.capture.preventor.CapturePreventorManager

/**
 * Central manager for the meeting lifecycle and core services.
 * - Configure the app context and initialize/release underlying components
 * - Expose access to DI-backed APIs: event bus, controller, coroutine scope, service APIs
 */
object ZmMeetingManager {
    private const val TAG = "ZmMeetingMgr"
    /**
     * Guards initialize and release so that a repeated call to either one does nothing until the
     * other has run.
     */
    private var initialized: Boolean = false

    /**
     * Assigned only by initWithContext, so reading it before that first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    /**
     * Derived from the ordinal passed to initialize, and put back to TABLET by release.
     */
    var uiMode: ZmMeetingUIMode = ZmMeetingUIMode.TABLET
        private set

    /**
     * Shared Bundle that release never clears, so its entries survive a release and re-initialize
     * cycle.
     */
    val extras = Bundle()

    /**
     * Replaced with a fresh instance by release, so the next initialize works with new components
     * instead of the released ones.
     */
    var diContainer: ZmMeetingDIContainer = ZmMeetingDIContainer()
        private set

    /**
     * Inside the nested also, `it` is the SDK meeting container and `container` is this object's
     * implementation container; the SDK's meetingImpl receives meetingUIImpl and universalUiImpl
     * receives processEmojiImpl.
     */
    private fun injectDependencies() {
        MeetingSDKMgr.getMeetingContainer().also {
            diContainer.getImplementationContainer().also {
                    container ->
                it.meetingImpl.inject(container.meetingUIImpl)
                it.universalUiImpl.inject(container.processEmojiImpl)
            }
        }
    }

    private fun resetDiContainer() {
        diContainer = ZmMeetingDIContainer()
    }

    /**
     * Counterpart of injectDependencies; it detaches the same two SDK slots that
     * injectDependencies filled.
     */
    private fun uninjectDependencies() {
        MeetingSDKMgr.getMeetingContainer().also {
            it.meetingImpl.uninject()
            it.universalUiImpl.uninject()
        }
    }

    /**
     * Every getter resolves against the current diContainer when it is called, so an API object
     * kept by a caller across release still belongs to the replaced container.
     */
    fun getEventApi(): ZmMeetingEventApi = diContainer.getEventBus()

    fun getControllerApi(): ZmMeetingControllerApi = diContainer.getMeetingApi()

    fun getCoroutineScope(): CoroutineScope = diContainer.getMainScope()

    fun getServiceApi(): ZmMeetingServiceApi = diContainer.getMeetingCtrlApi()

    fun getStateRegistry(): ZmMeetingStateRegistry = diContainer.getMeetingInfoAgent()

    fun getReadinessApi(): ZmMeetingReadinessApi = diContainer.getStatusQuerier()

    /**
     * This getter and getPermissionApi return the same getSysPermAgent object under two different
     * interfaces.
     */
    fun getPermissionListener(): PermissionResultListener = diContainer.getSysPermAgent()

    fun getPermissionApi(): ZmMeetingPermissionApi = diContainer.getSysPermAgent()

    fun release() {
        if (this.initialized) {
            Logger2.info(TAG, "release called")
            // The single-process manager is reset only when the container does not run in a new
            // process, which mirrors the check in initialize.
            if (!diContainer.isRunInNewProcess()) {
                ZmMeetingMgrForSP.resetContainer()
            }
            uiMode = ZmMeetingUIMode.TABLET
            uninjectDependencies()
            CapturePreventorManager.di.release()
            CapturePreventorInitializer.release()
            DriverManager.release()
            // Clears the ZmConfPipAPI that initialize registered before the PiP manager itself is
            // released.
            ZmPipMgr.registerApi(null)
            ZmPipMgr.release2()
            // Components are released in the order base, feature, ui, state; initialize starts
            // them in the order base, state, ui, feature.
            diContainer.getDependencyContainer().baseComponent.release()
            diContainer.getDependencyContainer().featureComponent.release()
            diContainer.getDependencyContainer().uiComponent.release()
            diContainer.getDependencyContainer().stateComponent.release()
            // cancelChildren cancels the running children of the scope's Job but leaves that Job
            // itself active; the whole container is dropped on the next line anyway.
            diContainer.getMainScope().coroutineContext.cancelChildren()
            resetDiContainer()
            this.initialized = false
        }
    }

    /**
     * Not guarded by initialized; each call overwrites appContext and rebinds every manager.
     */
    fun initWithContext(context: Context) {
        Logger2.info(TAG, "setAppContext called")
        appContext = context
        // Each manager gets the same Context in one pass, so calling this again rebinds all of
        // them together.
        LoaderMgr.attachContext(context)
        CommonSdkMgr.initAppContext(context)
        MeetingSDKMgr.attachContext(context)
        PListManager.attachContext(context)
        VideoEffectsManager.setAppContext(context)
        DriverManager.attachAppContext(context)
        ZmPipMgr.bindAppContext(context)
        JoinFlowManager.setContext(context)
        WebWhiteboardManager.bindContext(context)
    }

    /**
     * uiMode is an ordinal of ZmMeetingUIMode, so what a given number means depends on the order
     * of that enum's entries.
     */
    fun initialize(uiMode: Int) {
        if (!this.initialized) {
            Logger2.info(TAG, "initialize called")
            if (!diContainer.isRunInNewProcess()) {
                ZmMeetingMgrForSP.initialize()
            }

            // Out-of-range ordinals fall back to the tablet layout
            this.uiMode = ZmMeetingUIMode.entries.getOrElse(uiMode){ZmMeetingUIMode.TABLET}

            // The SDK slots are filled before any component initializes, so the components can
            // count on them from their first step.
            injectDependencies()

            DriverManager.initialize()
            // The PiP API has to be registered before initialize3 runs; release clears it again
            // with registerApi(null).
            ZmPipMgr.registerApi(ZmConfPipAPI())
            ZmPipMgr.initialize3()
            // Components start in the order base, state, ui, feature.
            diContainer.getDependencyContainer().baseComponent.initialize()
            diContainer.getDependencyContainer().stateComponent.initialize()
            diContainer.getDependencyContainer().uiComponent.initialize()
            diContainer.getDependencyContainer().featureComponent.initialize()
            CapturePreventorInitializer.initialize()
            CapturePreventorManager.di.initialize()
            // Set only after every step has returned, so if a step throws, the flag stays false
            // and a later call runs the whole sequence again.
            this.initialized = true
        }
    }
}

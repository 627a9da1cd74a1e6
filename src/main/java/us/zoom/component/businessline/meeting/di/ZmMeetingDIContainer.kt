/*
 * Builds and hands out the meeting business line's shared objects, each created on its first
 * request through Kotlin's synchronized lazy and reused afterwards. Creation cascades through the
 * same getters: the feature, dependency, layout and implementation containers each take the scene
 * manager, so the first of them to be built also builds the biz center, which in turn builds the
 * permission agent, and the event bus and main scope if they do not exist yet. Whether the
 * lifecycle and controller APIs come from here or from the single-process manager depends on a
 * flag read once and cached.
 */
package us.zoom.component.businessline.meeting.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.component.blbase.blcore.BLCoreManager
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.businessline.meeting.ZmMeetingCtrl
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.api.ZmMeetingControllerApi
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.api.ZmMeetingReadinessApi
import us.zoom.component.businessline.meeting.api.ZmMeetingServiceApi
import us.zoom.component.businessline.meeting.business.MeetingBizCenter
import us.zoom.component.businessline.meeting.business.ZmMeetingInfoAgent
import us.zoom.component.businessline.meeting.business.datacache.MeetingDataCache
import us.zoom.component.businessline.meeting.business.media.ZmMeetingMediaManager
import us.zoom.component.businessline.meeting.di.dependency.ZmDependencyDIContainer
import us.zoom.component.businessline.meeting.di.feature.ZmMeetingFeatureDIContainer
import us.zoom.component.businessline.meeting.di.impl.ZmImplementationDIContainer
import us.zoom.component.businessline.meeting.di.layout.ZmMeetingLayoutDIContainer
import us.zoom.component.businessline.meeting.di.service.ZmMeetingServiceDIContainer
import us.zoom.component.businessline.meeting.di.state.ZmMeetingStateDIContainer
import us.zoom.component.businessline.meeting.lifecycle.ZmMeetingLifecycleMgr
import us.zoom.component.businessline.meeting.singleprocess.ZmMeetingMgrForSP
import us.zoom.component.businessline.meeting.status.MeetingStatusQuerier
import us.zoom.component.businessline.meeting.system.SystemPermissionAgent
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus

/**
 * 管理会议业务线内部所使用对象的创建和访问
 */
class ZmMeetingDIContainer {

    //--- 与外部进程的连接点 ----------------------------------------
    fun getMeetingApi(): ZmMeetingControllerApi {
        // In a separate process the lifecycle manager built here is returned; otherwise the one
        // owned by ZmMeetingMgrForSP, so callers get the same interface either way.
        return if (isRunInNewProcess()) getLifecycleMgr() else ZmMeetingMgrForSP.getLifecycleMgr()
    }

    fun getMeetingCtrlApi(): ZmMeetingServiceApi {
        // Same process switch as getMeetingApi, choosing between the controller built here and the
        // single-process one.
        return if (isRunInNewProcess()) getMeetingCtrl() else ZmMeetingMgrForSP.getMeetingCtrl()
    }
    //--------------------------------------------------------------

    fun getContext() = ZmMeetingManager.appContext

    /**
     * One MainScope is shared by every object built here, so their coroutines all run on the main
     * dispatcher under a single supervisor job.
     */
    fun getMainScope() = mainScope.value

    /**
     * Not lazy: the SDK is the MeetingSDKMgr object itself, so every caller gets the same
     * instance.
     */
    fun getSdk(): MeetingSdkComponents = MeetingSDKMgr

    fun getEventBus() = eventBus.value


    private fun getLifecycleMgr(): ZmMeetingControllerApi {
        return lifecycleMgr.value
    }

    fun getBizCenter() = bizCenter.value

    fun getMeetingInfoAgent() = meetingInfoAgent.value
    fun getStatusQuerier() = statusQuerier.value

    private fun getMeetingCtrl(): ZmMeetingServiceApi {
        return meetingCtrl.value
    }

    fun getDataCache() = dataCache.value

    fun getSysPermAgent() = sysPermAgent.value


    //--- 业务层子模块的DI管理器 ----------------------------------------

    fun getFeatureContainer(): ZmMeetingFeatureDIContainer {
        return featureContainer.value
    }

    fun getLayoutContainer(): ZmMeetingLayoutDIContainer {
        return layoutContainer.value
    }

    fun getDependencyContainer(): ZmDependencyDIContainer {
        return dependencyContainer.value
    }

    fun getImplementationContainer(): ZmImplementationDIContainer {
        return implementationContainer.value
    }

    fun getServiceContainer(): ZmMeetingServiceDIContainer {
        return serviceContainer.value
    }

    fun getStateContainer(): ZmMeetingStateDIContainer {
        return stateContainer.value
    }

    //--- 创建DI容器的实例 ----------------------------------------

    private val featureContainer = lazy { ZmMeetingFeatureDIContainer(getContext(), getSdk(), getEventBus(), getBizCenter().getSceneMgr(), getMainScope()) }

    private val dependencyContainer = lazy { ZmDependencyDIContainer(getContext(), getSdk(), getBizCenter().getSceneMgr(), getEventBus(), getMainScope()) }

    /**
     * getMeetingApi() is resolved once when this container is built, as it is for the
     * implementation container below, so both keep whichever implementation the process flag
     * selected at that time.
     */
    private val layoutContainer = lazy { ZmMeetingLayoutDIContainer(getContext(), getSdk(), getBizCenter().getSceneMgr(), getMeetingApi(), getEventBus(), getMainScope()) }

    private val implementationContainer = lazy { ZmImplementationDIContainer(getContext(), getSdk(), getBizCenter().getSceneMgr(), getMeetingApi(), getEventBus(), getMainScope()) }

    private val serviceContainer = lazy { ZmMeetingServiceDIContainer() }

    private val stateContainer = lazy { ZmMeetingStateDIContainer() }

    //--- Meeting内核模块的DI管理器 ----------------------------------------

    private val lifecycleMgr: Lazy<ZmMeetingControllerApi> = lazy {
        ZmMeetingLifecycleMgr(getContext(), getMainScope(), getSdk(), getEventBus())
    }

    private val meetingCtrl: Lazy<ZmMeetingServiceApi> = lazy {
        // Built from BLCoreManager helpers rather than this container's SDK or event bus; the only
        // caller of getMeetingCtrl is getMeetingCtrlApi, and only when running in a separate
        // process.
        ZmMeetingCtrl(getContext(), getMainScope(), BLCoreManager.getWakeLockHelper(), BLCoreManager.getMessenger(), BLCoreManager.getUtils())
    }

    private val statusQuerier: Lazy<ZmMeetingReadinessApi> = lazy {
        MeetingStatusQuerier()
    }

    //--- 存储共享数据 ----------------------------------------

    // 缓存会议生命周期中使用的数据
    private val dataCache = lazy {
        MeetingDataCache(getContext(), getMainScope(), getSdk(), getEventBus())
    }

    // 系统权限管理
    private val sysPermAgent: Lazy<SystemPermissionAgent> = lazy {
        SystemPermissionAgent()
    }

    private val runInNewProcess = lazy {
        // The business line's enum ordinal is the key passed to isEnabled; the answer is cached,
        // so a later change to that setting does not affect this container.
        BLCoreManager.getUtils().isEnabled(IZmBusinessLine.Meeting.ordinal)
    }

    fun isRunInNewProcess(): Boolean {
        return runInNewProcess.value
    }

    private val mainScope: Lazy<CoroutineScope> = lazy {
        MainScope()
    }

    private val eventBus: Lazy<ZmMeetingEventApi> = lazy {
        ZmMeetingEventBus()
    }

    // 业务中心，提供场景管理器等业务模块
    private val bizCenter = lazy {
        // Takes the permission agent, so building the biz center also builds it; the scene manager
        // and camera manager used by other entries here come from this object.
        MeetingBizCenter(getContext(), getMainScope(), getSdk(), getEventBus(), getSysPermAgent())
    }

    private val meetingInfoAgent = lazy {
        ZmMeetingInfoAgent()
    }


    // Members its callers use (its piece holding them is missing)
    internal fun getMediaManager() = mediaManager.value

    private val mediaManager = lazy {
        // The camera manager comes from the biz center, so the first getMediaManager call also
        // builds the biz center if nothing has yet.
        ZmMeetingMediaManager(getBizCenter().getCameraMgr())
    }

    companion object {
        private const val logTag = "ZmMeetingDIContainer"
    }

}

/*
 * Holds the process-wide business-line state: the app context, a map of enabled lines, and a
 * dependency container whose services the getters expose. initialize stores the line map only
 * once. release clears the map and replaces the container, so initialize can run again afterwards.
 */
package us.zoom.component.blbase.blcore

import android.annotation.SuppressLint
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.blbase.blcore.di.ZmBLCoreDIContainer
import us.zoom.component.blbase.blcore.interfaces.BLEnableable
import us.zoom.component.blbase.blcore.interfaces.BLServiceUnbinder
import us.zoom.component.blbase.blcore.messenger.interfaces.BlMessenger
import us.zoom.component.blbase.blcore.messenger.interfaces.MessengerChannelManager
import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessenger
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils
import us.zoom.core.helper.Logger2

/**
 * # 业务线核心管理类
 *
 * 作为业务线初始化的入口，负责业务线与平台进程之间的通信维护，全局单例
 *
 */
@SuppressLint("StaticFieldLeak")
object BLCoreManager {
    fun getWakeLockHelper(): BLEnableable = diContainer.interfaceHelper

    fun getInitializer(): BLServiceUnbinder = diContainer.blInitializer

    fun getUtils(): BusinessLineUtils = diContainer.utils

    /**
     * Reads diContainer on each access, so after reset it returns the new container's scope.
     */
    val coroutineScope: CoroutineScope
        get() = diContainer.mainScope

    fun getMessenger(): MessengerChannelManager = diContainer.messenger

    /**
     * 应用上下文，需要通过[setAppContext]进行设置
     */
    lateinit var appContext: Context
        /**
         * Reading this before setAppContext throws UninitializedPropertyAccessException, as
         * lateinit requires.
         */
        private set

    /**
     * 配置业务线状态集合
     */
    var lineStates: Map<Int, Boolean> = emptyMap()
        /**
         * Keys are IZmBusinessLine ordinals. The map stays empty until initialize runs, and again
         * after reset or release.
         */
        private set

    private var initialized: Boolean = false
    private var diContainer = ZmBLCoreDIContainer()

    @Deprecated("Call it in old structure")
    val legacyMessenger: PtMessenger?
        get() = getMessenger().getPTMessenger()

    /**
     * 设置业务线应用上下文
     * @param context 应用上下文
     * @see [appContext]
     */
    fun setAppContext(context: Context) {
        Logger2.info(TAG, "setAppContext called")
        appContext = context
    }

    /**
     * 释放业务线资源，再次使用需要重新调用[initialize]
     * @see [initialize]
     */
    fun release() {
        // Because of this guard, a release before initialize does nothing. reset itself has no
        // such guard.
        if (!initialized) return
        Logger2.info(TAG, "release called")
        reset()
        initialized = false
    }

    /**
     * 重置依赖容器，并清空业务线状态
     */
    fun reset() {
        // The container is replaced, not cleared, so objects handed out by earlier getter calls
        // still refer to the old instances.
        diContainer = ZmBLCoreDIContainer()
        lineStates = emptyMap()
    }

    /**
     * 初始化业务线组件，已初始化时再次调用无效
     * @param map 业务线启用状态，默认启用会议、Clips业务线
     *
     */
    @JvmOverloads
    fun initialize(
        map: Map<Int, Boolean> = mapOf(
            IZmBusinessLine.Meeting.ordinal to true,
            IZmBusinessLine.Chat.ordinal to false,
            IZmBusinessLine.Phone.ordinal to false,
            IZmBusinessLine.Clips.ordinal to true
        )
    ) {
        // A second call keeps the first map, so release must run before the map can change.
        // Example: initialize(mapOf(1 to true)) followed by initialize() leaves lineStates as
        // {1=true}.
        if (initialized) return
        Logger2.info(TAG, "initialize called")
        lineStates = map
        initialized = true
    }

    /**
     * 获取对应业务线的[BlMessenger]
     *
     */
    @Deprecated("Call it in old structure")
    fun getMessengerForLine(businessLine: Int): BlMessenger? = getMessenger().getBLMessenger(businessLine)


    private const val TAG = "ZmBLCoreMgr"
}

/*
 * Holds the core's shared dependencies. Each one is built lazily on first access and then reused
 * for the life of the container, while context is read again from BLCoreManager on every access.
 */
package us.zoom.component.blbase.blcore.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.component.blbase.blcore.BLCoreManager
import us.zoom.component.blbase.blcore.BusinessLineInitializer
import us.zoom.component.blbase.blcore.WakeLockHelper
import us.zoom.component.blbase.blcore.interfaces.BLEnableable
import us.zoom.component.blbase.blcore.interfaces.BLServiceUnbinder
import us.zoom.component.blbase.blcore.messenger.ZmBLMessenger
import us.zoom.component.blbase.blcore.messenger.interfaces.MessengerChannelManager
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils

class ZmBLCoreDIContainer {
    companion object {
        private const val TAG = "ZmBLCoreDIContainer"
    }

    val context: Context
        get() = BLCoreManager.appContext

    /**
     * 协程scope
     */
    val mainScope: CoroutineScope by lazy {
        MainScope()
    }

    /**
     * 工具类
     */
    val utils: BusinessLineUtils by lazy {
        BusinessLineUtils
    }

    /**
     * 初始化类
     */
    val blInitializer: BLServiceUnbinder by lazy {
        BusinessLineInitializer(utils)
    }

    val interfaceHelper: BLEnableable by lazy {
        // BLCoreManager.appContext is read at the moment interfaceHelper is first accessed, and
        // that context is kept by the helper from then on.
        WakeLockHelper(context, utils)
    }

    /**
     * 信息处理类
     */
    val messenger: MessengerChannelManager by lazy {
        ZmBLMessenger(BusinessLineUtils)
    }
}

/*
 * Lazily creates one main-dispatcher coroutine scope and one ZmControlsContainer per container
 * instance. The controls are built on the first getControlsContainer call. They take
 * CommonSdkMgr.appCtx as it is at that moment, along with the same scope that getMainScope
 * returns.
 */
package us.zoom.component.sdk.commonsdk.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.component.sdk.commonsdk.CommonSdkMgr
import us.zoom.component.sdk.commonsdk.api.container.ApiContainer

class ZmCommonSDKDIContainer {
    companion object {
        private const val TAG = "ZmCommonSDKDIContainer"
    }

    fun getAppContext(): Context {
        return CommonSdkMgr.appCtx
    }

    /**
     * MainScope runs on Dispatchers.Main with a SupervisorJob, so one failed child does not cancel
     * the others.
     */
    private val mainScope: Lazy<CoroutineScope> = lazy {
        MainScope()
    }

    private val _controlsContainer = lazy {
        ZmControlsContainer(
            getAppContext(),
            getMainScope(),
        )
    }

    fun getControlsContainer(): ApiContainer {
        return _controlsContainer.value
    }

    fun getMainScope(): CoroutineScope {
        return mainScope.value
    }
}

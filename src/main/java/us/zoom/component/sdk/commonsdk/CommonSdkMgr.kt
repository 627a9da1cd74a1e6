/*
 * A process-wide singleton that owns the DI container and guards an init and release cycle with
 * one flag. A repeated init or release does nothing. Release cancels the child coroutines of the
 * current main scope, then swaps in a fresh container, so later calls build new controls.
 * getContainer and getMainScope do not check the flag. initAppContext must run before the first
 * getContainer, because the controls read appCtx when they are built.
 */
package us.zoom.component.sdk.commonsdk

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import us.zoom.component.sdk.commonsdk.api.CommonSdkApi
import us.zoom.component.sdk.commonsdk.api.container.ApiContainer
import us.zoom.component.sdk.commonsdk.di.ZmCommonSDKDIContainer
import us.zoom.core.helper.Logger2

object CommonSdkMgr : CommonSdkApi {
    private const val TAG = "ZmCommonSdkMgr"
    private var initialized: Boolean = false
    private var diContainer = ZmCommonSDKDIContainer()
    val isInitialized: Boolean
        get() = initialized

    /**
     * If this is read before initAppContext runs, it throws UninitializedPropertyAccessException.
     */
    lateinit var appCtx: Context

    fun init() {
        if (!initialized) {
            Logger2.logI(TAG, "initialize called")
            prepare()
            initialized = true
        }
    }

    fun release() {
        if (initialized) {
            Logger2.logI(TAG, "release called")
            // Cancelling must come before resetDiContainer. After the reset, getMainScope would
            // lazily create a scope in the new container instead of returning the old one.
            getMainScope().coroutineContext.cancelChildren()
            resetDiContainer()
            initialized = false
        }
    }

    /**
     * Called on its own, this drops the old container without cancelling the coroutines in its
     * scope.
     */
    fun resetDiContainer() {
        diContainer = ZmCommonSDKDIContainer()
    }

    fun initAppContext(context: Context) {
        Logger2.logI(TAG, "setAppContext called")
        appCtx = context
    }

    override fun getContainer(): ApiContainer {
        return diContainer.getControlsContainer()
    }

    fun getMainScope(): CoroutineScope {
        return diContainer.getMainScope()
    }

    // No setup steps yet.
    private fun prepare() {
    }
}

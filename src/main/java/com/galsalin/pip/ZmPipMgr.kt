/*
 * Holds the picture-in-picture module's shared state: app context, an optional service provider,
 * two use-case objects and a DI container whose mainScope backs coroutineScope. The initialized
 * flag guards initialize3() and release2(), so repeated calls do nothing. Release cancels the
 * scope's child jobs, updates the PiP window and swaps in a fresh container. bindAppContext must
 * run before appCtx is read.
 */
package com.galsalin.pip

import android.content.Context
import com.galsalin.pip.api.PipServiceProvider
import com.galsalin.pip.di.ZmPipDiContainer
import com.galsalin.pip.usecase.PipSupportControls
import com.galsalin.pip.usecase.PipWindowActions
import com.galsalin.pip.utils.ZmPipEntrance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import us.zoom.core.helper.Logger2

object ZmPipMgr {

    private const val TAG = "ZmPipMgr"

    var initialized = false
        private set

    /**
     * Reads diContainer on each access, so after a release it returns the new container's scope,
     * not the old one.
     */
    val coroutineScope: CoroutineScope get() = diContainer.mainScope

    /**
     * Reading this before bindAppContext() throws UninitializedPropertyAccessException.
     */
    lateinit var appCtx: Context

    internal var diContainer = ZmPipDiContainer()

    var api: PipServiceProvider? = null

    val pipUseCaseManager = PipWindowActions()

    private val pipUseCase = PipSupportControls()

    fun getPipUseCase(): PipSupportControls = pipUseCase

    fun initialize3() {
        Logger2.debug(TAG,"initialize() called, isInitialized=${initialized}")
        if (!initialized) {
            ZmPipEntrance.hidePipWindow()
            initialized = true
        }
    }

    fun release2() {
        Logger2.debug(TAG,"release() called, isInitialized=${initialized}")
        if (initialized) {
            // This cancels only the child jobs, not the scope's own job, and it runs before the
            // container is replaced.
            coroutineScope.coroutineContext.cancelChildren()
            ZmPipEntrance.updatePipWindow()
            resetDiContainer()
            initialized = false
        }
    }

    private fun resetDiContainer() {
        // pipUseCaseManager and pipUseCase are kept; only the container is recreated.
        diContainer = ZmPipDiContainer()
    }

    fun registerApi(api: PipServiceProvider?) {
        Logger2.debug(TAG,"registerAPI() called")
        // Passing null clears the provider.
        this.api = api
    }

    fun bindAppContext(context: Context) {
        Logger2.debug(TAG,"setAppContext() called")
        appCtx = context
    }
}

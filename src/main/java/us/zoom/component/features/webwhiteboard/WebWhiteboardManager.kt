/*
 * Process-wide holder for the web whiteboard feature, keeping the context, the registered API, two
 * share flags and a dependency container. One flag guards initialize and release, so repeated
 * calls do nothing. release cancels work in the container's main scope, releases its controller
 * and installs a fresh container, so the next initialize starts anew. The callback is exposed only
 * between the two calls.
 */
package us.zoom.component.features.webwhiteboard

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import us.zoom.component.features.webwhiteboard.api.WebWhiteboardApi
import us.zoom.component.features.webwhiteboard.api.WebWhiteboardCallback
import us.zoom.component.features.webwhiteboard.di.ZmWebWbDIContainer
import us.zoom.core.helper.Logger2

object WebWhiteboardManager {
    private const val TAG = "ZmWebWbMgr"

    /**
     * Must be set through bindContext before any read, or lateinit access throws.
     */
    lateinit var appCtx: Context

    var api: WebWhiteboardApi? = null
        private set

    /**
     * Replaced on every release, so a reference held across release points at the released
     * container.
     */
    var diContainer = ZmWebWbDIContainer()
        private set

    private val coroutineScope: CoroutineScope
        get() = diContainer.getMainScope()

    val isLaunchedFromShare: Boolean
        get() = launchedFromShare

    val isVideoOnBeforeShare: Boolean
        get() = videoOnBeforeShare

    val callback: WebWhiteboardCallback?
        get() = if (initialized) diContainer.getWbInterface() else null

    fun onSetup() {}

    private var initialized = false
    /**
     * Neither share flag is cleared by release; each keeps its last set value.
     */
    private var launchedFromShare = false
    private var videoOnBeforeShare = false

    // Replaces the DI container with a fresh instance
    private fun resetDiContainer() {
        diContainer = ZmWebWbDIContainer()
    }

    fun bindContext(context: Context) {
        appCtx = context
    }

    fun registerApi(api: WebWhiteboardApi) {
        Logger2.log(TAG, "registerAPI called")
        this.api = api
    }

    fun setLaunchedFromShare(isLaunchFromShare: Boolean) {
        launchedFromShare = isLaunchFromShare
    }

    fun setVideoOnBeforeShare(videoOnBeforeShare: Boolean) {
        this.videoOnBeforeShare = videoOnBeforeShare
    }

    fun initialize() {
        if (!initialized) {
            Logger2.log(TAG, "initialize called")
            diContainer.getController().initialize()
            initialized = true
        }
    }

    fun release() {
        if (initialized) {
            Logger2.log(TAG, "release called")
            // Children are cancelled before the container is replaced, because coroutineScope
            // resolves through whichever container is current.
            coroutineScope.coroutineContext.cancelChildren()
            diContainer.getController().release()
            resetDiContainer()
            initialized = false
        }
    }
}

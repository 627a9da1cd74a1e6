/*
 * Serves as the process-wide entry point to the join flow. A host sets the context, registers a
 * JoinFlowApi and calls initialize. After that, the observer getters return the adapters held by
 * the current ZmJoinFlowDIContainer, and createPage builds pages from that container's
 * controllers. Before initialize or after release, the observer getters return null, but
 * createPage still works against whatever container is current. release cancels the container
 * scope's children and swaps in a fresh container, so objects fetched earlier keep pointing at the
 * old instances.
 */
package us.zoom.component.features.joinflow

import android.content.Context
import kotlinx.coroutines.cancelChildren
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.joinflow.callin.api.CallInObserver
import us.zoom.component.features.joinflow.callin.page.ZmCallInPage
import us.zoom.component.features.joinflow.callout.api.CallOutListener
import us.zoom.component.features.joinflow.callout.page.ZmCallOutPage
import us.zoom.component.features.joinflow.videopreview.api.VideoPreviewObserver
import us.zoom.component.features.joinflow.videopreview.page.ZmVideoPreviewPage
import us.zoom.component.features.joinflow.waitingroom.api.WaitingRoomObserver
import us.zoom.component.features.joinflow.waitingroom.page.ZmWaitingRoomPage
import us.zoom.core.helper.Logger2

object JoinFlowManager {

    private const val logTag = "ZmVideoPreviewMgr"

    /**
     * This is lateinit, so reading context before setAppContext throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context
    private var api: JoinFlowApi? = null
    /**
     * Gates only the four observer getters; createPage and currentApi ignore it.
     */
    private var initialized: Boolean = false
    var container: ZmJoinFlowDIContainer = ZmJoinFlowDIContainer()
        private set
    private val mainScope
        get() = container.mainScope

    val context: Context
        get() = appContext

    val callInInterface: CallInObserver?
        get() = if (initialized) container.callInInterface else null

    val callOutInterface: CallOutListener?
        get() = if (initialized) container.callOutInterface else null

    val videoPreviewInterface: VideoPreviewObserver?
        get() = if (initialized) container.videoPreviewInterface else null

    val waitingRoomInterface: WaitingRoomObserver?
        get() = if (initialized) container.waitingRoomInterface else null

    val currentApi: JoinFlowApi?
        get() = api

    fun setContext(context: Context) {
        setAppContext(context)
    }

    fun setAppContext(c: Context) {
        appContext = c
    }

    /**
     * Replaces any earlier API. Controllers read currentApi only when they are first built, so a
     * change made after that does not reach controllers that already exist.
     */
    fun registerApi(api: JoinFlowApi) {
        Logger2.info(logTag, "registerAPI called")
        this.api = api
    }

    fun initialize() {
        // Repeated calls are no-ops until release clears the flag.
        if (!initialized){
            Logger2.info(logTag, "initialize called")
            initialized = true
        }
    }

    fun release() {
        if (initialized) {
            Logger2.info(logTag, "release called")
            // reset all the state here
            mainScope.coroutineContext.cancelChildren()
            resetContainer()
            initialized = false
        }
    }

    private fun resetContainer() {
        container = ZmJoinFlowDIContainer()
    }

    @JvmStatic
    fun warmUp() {
    }

    /**
     * Each call creates a new page. Pages of the same type share the current container's
     * controller, and creating that controller on first use reads the registered API.
     */
    fun createPage(
        type: JOIN_FLOW_TYPE,
        host: PageHost,
        parent: ZmAbsComposePage? = null
    ): ZmAbsComposePage = when (type) {
        JOIN_FLOW_TYPE.VIDEO_PREVIEW -> ZmVideoPreviewPage(container.videoPreviewController, host, parent)
        JOIN_FLOW_TYPE.WAITING_ROOM -> ZmWaitingRoomPage(container.waitingRoomController, host, parent)
        JOIN_FLOW_TYPE.CALL_IN -> ZmCallInPage(container.callInController, host, parent)
        JOIN_FLOW_TYPE.CALL_OUT -> ZmCallOutPage(container.callOutController, host, parent)
    }

}

/*
 * Holds process-wide multitasking state: the app context, an optional data source provider, and a
 * DI container that supplies the controller. initialize attaches a view container to the
 * controller only once, and later calls are ignored until release. release releases the
 * controller, swaps in a fresh DI container and clears the flag, so a new initialize can attach a
 * container again.
 */
package us.zoom.meeting.multitasking.controller

import android.content.Context
import us.zoom.core.helper.Logger2
import us.zoom.meeting.multitasking.controller.api.MultitaskingDataSourceProvider
import us.zoom.meeting.multitasking.controller.di.ZmMultitaskingDIContainer
import us.zoom.meeting.multitasking.controller.ui.ZmMultitaskingViewContainer

object MultitaskingManager {
    private const val TAG = "ZmMultitaskingMgr"

    /**
     * Reading this before setAppContext throws, because it is lateinit.
     */
    lateinit var appCtx: Context

    var api: MultitaskingDataSourceProvider? = null

    private var isInitialized = false

    private var diContainer = ZmMultitaskingDIContainer()

    /**
     *  warm up the multitasking
     */
    @JvmStatic
    fun warmUp() {
    }

    /**
     *  send the current app context
     */
    @JvmStatic
    fun setAppContext(context: Context) {
        Logger2.log(TAG, "setAppContext() called, context = $context")
        appCtx = context
    }

    /**
     *  register the api get the data from container
     */
    @JvmStatic
    fun registerApi(api: MultitaskingDataSourceProvider?) {
        Logger2.log(TAG, "registerAPI() called, api = $api")
        this.api = api
    }

    /**
     *  initialize the ui from
     */
    @JvmStatic
    fun initialize(multitaskingViewContainer: ZmMultitaskingViewContainer) {
        Logger2.log(TAG, "initialize() called, multitaskingViewContainer = $multitaskingViewContainer, isInitialized = $isInitialized")
        // A second initialize without a release in between keeps the first view container.
        if (!isInitialized) {
            isInitialized = true
            getController().setViewContainer(multitaskingViewContainer)
        }
    }

    /**
     * release controller
     */
    @JvmStatic
    fun release() {
        Logger2.log(TAG, "release() called, isInitialized=$isInitialized")
        if (isInitialized) {
            getController().release()
            // After this reset, the next getController reads from the new DI container instead of
            // the released one.
            resetDiContainer()
            isInitialized = false
        }
    }

    // create a new controller
    private fun resetDiContainer() {
        diContainer = ZmMultitaskingDIContainer()
    }

    /**
     *  get controller
     */
    @JvmStatic
    fun getController(): MultitaskingController {
        // This can be called before initialize. In that case the controller has no view container,
        // so its view calls do nothing.
        return diContainer.controller
    }
}

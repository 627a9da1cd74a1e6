package us.zoom.component.features.plist

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.plist.api.PListController
import us.zoom.component.features.plist.api.PListObserver
import us.zoom.component.features.plist.di.ZmPListDIContainer
import us.zoom.component.features.plist.page.ZmPListPage
import us.zoom.core.helper.Logger2

/**
 * PList component lifecycle management
 */
object PListManager {

    private const val LOG_TAG = "ZmPListMgr"

    /**
     * Flag to track initialization status
     */
    private var initialized = false

    /**
     * API implementation registered by the host
     */
    private var registeredApi: PListController? = null;

    /**
     * Singleton instance of the dependency injection container
     */
    var diContainer: ZmPListDIContainer = ZmPListDIContainer()
        private set

    /**
     * Application context reference for dependency injection
     */
    lateinit var appCtx: Context

    /**
     * Coroutine scope of the container; its children are cancelled in release()
     */
    private val coroutineScope get() = diContainer.mainScope

    /**
     * Recreates the dependency injection container to maintain a clean singleton lifecycle
     */
    private fun resetContainer() {
        // Pages created earlier keep the old container's pageController; only later createPage
        // calls get the new one, and createPage does not check initialized.
        diContainer = ZmPListDIContainer()
    }

    /**
     * Returns the registered API implementation
     * @return The registered API implementation or null if none is registered
     */
    fun getRegisteredApi(): PListController? {
        return registeredApi
    }

    /**
     * Interface for client code to access feature services
     * @return ZmPList feature interface or null if not initialized
     */
    fun getFeatureApi(): PListObserver? {
        // The container always exists, but callers get null before initialize() and again after
        // release().
        return if (initialized) diContainer.interf else null
    }

    /**
     * Initialization method for the ZM Component
     * Safe to call multiple times - will only initialize once
     */
    fun initialize() {
        if (!initialized) {
            Logger2.log(LOG_TAG, "initialize called")

            // Mark as initialized
            initialized = true
        }
    }

    /**
     * Resource release method for the PList Component.
     * Handles cleanup of resources and connections managed by this component
     */
    fun release() {
        // Release does nothing unless initialized. Children are cancelled before resetContainer()
        // because coroutineScope reads the current diContainer; swapping first would cancel the
        // fresh container's scope and leave the old coroutines running.
        if (initialized) {
            Logger2.log(LOG_TAG, "release called")

            // Cancel all coroutines when releasing the component
            coroutineScope.coroutineContext.cancelChildren()

            // Recreate container to maintain clean state for re-initialization
            resetContainer()

            // Mark component as released
            initialized = false
        }
    }

    /**
     * Stores the application context
     */
    fun attachContext(context: Context) {
        // Reading appCtx before this runs throws, since it is lateinit.
        appCtx = context
    }

    /**
     * Registers the host's API implementation
     */
    fun registerApi(api: PListController) {
        Logger2.log(LOG_TAG, "registerAPI called")

        // Replaces any earlier registration; release() leaves it in place.
        registeredApi = api
    }

    /**
     * Creates a new PList page for the component
     * @param host The host application for this component
     * @param parent Optional parent page for sub-page relationships
     * @return A new instance of ZmPListPage
     */
    fun createPage(host: PageHost, parent: ZmAbsComposePage? = null): ZmAbsComposePage {
        // Use container's pageController to ensure consistent dependencies
        // Create and return a new instance of the ZmPListPage with the container's pageController
        return ZmPListPage(diContainer.plistCtrl, host, parent)
    }

    @JvmStatic
    fun noop() {
    }
}

package us.zoom.component.features.driver

import android.content.Context
import androidx.fragment.app.Fragment
import kotlinx.coroutines.cancelChildren
import us.zoom.component.features.driver.di.ZmDriverDIContainer
import us.zoom.core.helper.Logger2

object DriverManager {
    private const val TAG = "ZmDriverMgr"

    /**
     * Reading this before attachAppContext throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
        private set

    var diContainer = ZmDriverDIContainer()
        private set

    private var initialized = false

    fun attachAppContext(context: Context) {
        appContext = context
    }

    fun initialize() {
        if (!initialized) {
            Logger2.log(TAG, "initialize called")
            initialized = true
        }
    }

    /** The fragment the driver scene page shows; a new one on each call. */
    fun createFragment(): Fragment = ZmDriverFragment()

    /**
     * Cancels the running jobs and starts the next initialize() from a fresh container.
     */
    fun release() {
        if (initialized) {
            Logger2.log(TAG, "release called")
            diContainer.mainScope.coroutineContext.cancelChildren()
            diContainer = ZmDriverDIContainer()
            initialized = false
        }
    }
}

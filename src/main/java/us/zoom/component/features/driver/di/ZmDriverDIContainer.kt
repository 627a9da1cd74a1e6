/*
 * Gives the driver feature a main-thread coroutine scope, built on first use, and reads the
 * context from DriverManager on every access.
 */
package us.zoom.component.features.driver.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import us.zoom.component.features.driver.DriverManager

class ZmDriverDIContainer {

    companion object {
        private const val LOG_TAG = "ZmSpeakerDIContainer"
    }

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings.
     */
    val mainScope by lazy { CoroutineScope(Dispatchers.Main + SupervisorJob()) }

    val context: Context
        get() = DriverManager.appContext

}

/*
 * Provides the web whiteboard control by returning one ZmWebWbNative, built on the first
 * getWhiteboardControl call and shared by all later calls on this instance.
 */
package us.zoom.component.sdk.meetingsdk.scene.webwhiteboard

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.webwhiteboard.WebWhiteboardControl
import us.zoom.component.sdk.meetingsdk.api.webwhiteboard.WebWhiteboardProvider
import us.zoom.component.sdk.meetingsdk.jni.webwhiteboard.ZmWebWbNative

class ZmWebWbCtrl(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
) : WebWhiteboardProvider {

    companion object {
        private const val TAG = "ZmWebWbCtrl"
    }

    /**
     * Lazy's default synchronized mode means concurrent first calls still build only one native
     * object.
     */
    private val webWbNative by lazy {
        ZmWebWbNative()
    }

    override fun getWhiteboardControl(): WebWhiteboardControl {
        return webWbNative
    }

}

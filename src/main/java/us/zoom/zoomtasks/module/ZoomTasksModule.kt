/*
 * Business module that owns one ZmPTTasksJniApp, created together with the module. It calls the
 * app's initialize and unInitialize only after the base class has run its own version.
 */
package us.zoom.zoomtasks.module

import us.zoom.business.common.BusinessModule
import us.zoom.core.helper.Logger2
import us.zoom.core.model.ZmMainboardType
import us.zoom.zoomtasks.bridge.tocpp.ZmPTTasksJniApp

class ZoomTasksModule(mainboardType: ZmMainboardType) : BusinessModule(TAG, mainboardType) {

    var jniApp: ZmPTTasksJniApp = createJniApp()

    override fun initialize() {
        // Logged before super runs, so it shows the state prior to this call.
        Logger2.info(TAG, "IsInitialized %s", isInitialized)
        super.initialize()
        jniApp.initialize()
    }

    override fun unInitialize() {
        Logger2.info(TAG, "IsInitialized %s", isInitialized)
        super.unInitialize()
        jniApp.unInitialize()
    }

    private fun createJniApp(): ZmPTTasksJniApp = ZmPTTasksJniApp()

    companion object {
        const val TAG = "ZoomTasksBusinessModule"
    }
}

/*
 * Re-registers UI call controller listeners at init time, but only when the feature flag is
 * enabled.
 */
package us.zoom.zimmsg.init

import us.zoom.android.initializaition.InitOptions
import us.zoom.android.initializaition.InitTask
import us.zoom.zimmsg.uicall.UiCallController
import us.zoom.zimmsg.utils.FeatureFlagUtils

class UiCallInitializer : InitTask<InitOptions> {
    override fun run(initOptions: InitOptions) {
        if (!FeatureFlagUtils.isEnabled()) return
        val uiCallController = UiCallController.getInstance()
        // Listeners are removed first, so those left by an earlier run are dropped before they are
        // added again.
        uiCallController.unregisterListeners()
        uiCallController.registerListeners()
    }
}

/*
 * When the initial config becomes ready, reads the logical multi-camera feature flag from the app,
 * stores it as a boolean preference and logs it.
 */
package com.belrozo.videobox.config

import com.belrozo.videobox.ptapp.ZmPTApp
import us.zoom.core.helper.Logger2
import us.zoom.libtools.storage.PreferenceUtil

class CameraConfigService : ConfigReadyListener {
    override fun onInitConfigReady() {
        val isFeatureConfigEnable = ZmPTApp.getInstance().commonApp.isFeatureConfigEnabled("Android_Logic_Multi-camera")
        PreferenceUtil.saveBooleanValue("INIT_CONFIG_LOGICAL_MULTI_CAMERA", isFeatureConfigEnable)
        // Logged at error level whatever the flag's value is.
        Logger2.e(TAG, "OnRequestInitialConfigReadyImpl isLogicMultiCameraEnabled == $isFeatureConfigEnable")
    }

    companion object {
        private const val TAG = "AndroidCameraConfigService"
    }
}

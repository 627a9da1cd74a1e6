/*
 * Reads the AAudio feature flag from the common app's initial config, saves it as a boolean
 * preference and logs it. It runs as a ConfigReadyListener callback when InitConfigManager
 * notifies its listeners.
 */
package com.belrozo.videobox.config;

import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;

public class AAudioConfigService implements ConfigReadyListener {

  private static final String LOG_TAG = "AndroidAudioAPIConfigService";

  /** Stores the AAudio feature flag from the initial config in preferences.
   * */
  @Override
  public void onInitConfigReady() {
    boolean isFeatureEnabled = ZmPTApp.getInstance().getCommonApp()
        .isFeatureConfigEnabled(InitConfigManager.AAUDIO_FEATURE);
    // Each callback overwrites the stored value, so the preference holds the flag from the latest
    // notification.
    PreferenceUtil.saveBooleanValue("conf_enable_aaudio", isFeatureEnabled);
    Logger2.e(LOG_TAG,
        "OnRequestInitialConfigReadyImpl Enable AAudio : " + isFeatureEnabled);
  }
}

/*
 * Reads the Android Auto feature flag from the common app's initial config, saves it as a boolean
 * preference and logs it. It runs as a ConfigReadyListener callback when InitConfigManager
 * notifies its listeners.
 */
package com.belrozo.videobox.config;

import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;

public class AutoInitConfigService implements ConfigReadyListener {

  private static final String LOG_TAG = "AndroidAutoInitConfigService";

  /** Stores the Android Auto feature flag from the initial config in preferences.
   * */
  @Override
  public void onInitConfigReady() {
    boolean isFeatureEnabled = ZmPTApp.getInstance().getCommonApp()
        .isFeatureConfigEnabled(InitConfigManager.AUTO_FEATURE);
    // The stored value is overwritten on every notification, so it holds the most recent config
    // result.
    PreferenceUtil.saveBooleanValue("INIT_CONFIG_ANDROID_AUTO", isFeatureEnabled);
    Logger2.e(LOG_TAG, "OnRequestInitialConfigReadyImpl Android_auto ==" + isFeatureEnabled);
  }
}

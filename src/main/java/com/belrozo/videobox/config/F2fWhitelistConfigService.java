/*
 * Reads the voice recording whitelist feature flag from the common app's initial config, saves it
 * under its own preference key and logs it. It runs as a ConfigReadyListener callback when
 * InitConfigManager notifies its listeners.
 */
package com.belrozo.videobox.config;

import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;

public class F2fWhitelistConfigService implements ConfigReadyListener {

  private static final String LOG_TAG = "AndroidF2FWhiteListConfigService";

  /** Stores the voice recording whitelist flag from the initial config in preferences.
   * */
  @Override
  public void onInitConfigReady() {
    final boolean isFeatureEnabled = ZmPTApp.getInstance().getCommonApp()
        .isFeatureConfigEnabled(InitConfigManager.VOICE_RECORDING_WHITELIST_FEATURE);
    // The key differs from the feature name, so readers must use this preference key, not the
    // config constant.
    PreferenceUtil.saveBooleanValue("CONFIG_ANDROID_F2F_WHITELIST", isFeatureEnabled);
    Logger2.e(LOG_TAG, "OnRequestInitialConfigReadyImpl Android_f2f whitelist ==" + isFeatureEnabled);
  }
}

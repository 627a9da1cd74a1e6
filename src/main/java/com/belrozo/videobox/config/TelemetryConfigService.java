/*
 * Reads the telemetry feature flag from the common app's initial config, saves it as a boolean
 * preference and logs it. It runs as a ConfigReadyListener callback when InitConfigManager
 * notifies its listeners.
 */
package com.belrozo.videobox.config;

import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;

public class TelemetryConfigService implements ConfigReadyListener {

  private static final String LOG_TAG = "AndroidTelemetryConfigService";

  /** Stores the telemetry feature flag from the initial config in preferences.
   * */
  @Override
  public void onInitConfigReady() {
    boolean isFeatureEnabled = ZmPTApp.getInstance().getCommonApp()
        .isFeatureConfigEnabled(InitConfigManager.TELEMETRY_FEATURE);
    // Each notification replaces the saved value, so it reflects the latest config.
    PreferenceUtil.saveBooleanValue(
        "CONFIG_ANDROID_TELEMETRY", isFeatureEnabled);
    Logger2.e(LOG_TAG, "OnRequestInitialConfigReadyImpl Android_Telemetry ==" + isFeatureEnabled);
  }
}

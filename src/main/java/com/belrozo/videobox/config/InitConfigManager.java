/*
 * Keeps a singleton list of ConfigReadyListener objects and calls each one when notifyConfigReady
 * runs. The string constants are the feature names that the config services pass to
 * isFeatureConfigEnabled.
 */
package com.belrozo.videobox.config;

import java.util.ArrayList;
import java.util.List;

public class InitConfigManager {
  private static InitConfigManager instance;
  public static final String AUTO_FEATURE = "Android_auto";
  public static final String TELEMETRY_FEATURE = "Android_Telemetry";
  public static final String MULTI_CAMERA_FEATURE = "Android_Logic_Multi-camera";

  public static final String VOICE_RECORDING_WHITELIST_FEATURE =
      "android_voice_recording_whitelist";

  public static final String AAUDIO_FEATURE = "Android_Client_Enable_AAudio";

  /**
   * Duplicates are kept, so a listener added twice is called twice on each notification.
   */
  private final List<ConfigReadyListener> listeners = new ArrayList<>();

  private InitConfigManager() {

  }

  // Method to add a listener
  public void addListener(ConfigReadyListener listener) {
    listeners.add(listener);
  }

  // Method to notify listeners
  public void notifyConfigReady() {
    // Listeners run in the order they were added, on the caller's thread; an exception thrown by
    // one stops the rest from running.
    for (ConfigReadyListener listener : listeners) {
      listener.onInitConfigReady();
    }
  }

  // Static method to get the singleton instance
  public static InitConfigManager getInstance() {
    // The instance is created on the first call and the same one is returned afterwards.
    if (instance == null) {
      instance = new InitConfigManager();
    }
    return instance;
  }

}

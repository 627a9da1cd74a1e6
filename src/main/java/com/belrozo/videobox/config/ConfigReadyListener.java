/*
 * Callback that InitConfigManager.notifyConfigReady invokes on every added listener.
 */
package com.belrozo.videobox.config;

public interface ConfigReadyListener {

  void onInitConfigReady();
}

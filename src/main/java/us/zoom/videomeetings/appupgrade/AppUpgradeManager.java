/*
 * Keeps one lazily created manager per process. Its listener, provider and check methods have
 * empty bodies, and its queries return fixed values: -1 for the last upgrade time, false for
 * shouldUpgrade, 0 for status and error code, and DEFAULT_MODE for the policy mode.
 */
package us.zoom.videomeetings.appupgrade;

import android.content.Context;

import us.zoom.core.interfaces.ZmMarker;

public class AppUpgradeManager {

  public static final int DEFAULT_MODE = 1;

  private static AppUpgradeManager UPGRADE_MODE;

  private AppUpgradeManager(Context context) {

  }

  public synchronized void addListener(UpgradeListener listener) {
  }

  public synchronized void removeListener(UpgradeListener listener) {
  }

  /**
   * Synchronized so that concurrent first calls create only one instance; the context passed on
   * any later call is not used.
   */
  public static synchronized AppUpgradeManager getInstance(Context context) {
    if (UPGRADE_MODE == null) {
      UPGRADE_MODE = new AppUpgradeManager(context);
    }
    return UPGRADE_MODE;
  }

  public static void registerProviders(ValueSupplier<String> channelProvider,
      ValueSupplier<String> languageProvider, ValueSupplier<String> teamProvider) {
  }

  public long getLastUpgradeTime() {
    return -1;
  }

  public void checkForUpgrade(Context context) {
  }

  public boolean shouldUpgrade(Context context, String fullVersion) {
    return false;
  }

  public int getStatus() {
    return 0;
  }

  public int getErrorCode() {
    return 0;
  }

  public int getPolicyMode() {
    return DEFAULT_MODE;
  }

  public interface UpgradeListener extends ZmMarker{

    void onUpgradeStateChanged(int oldState, int newState, int errorCode);

  }
}

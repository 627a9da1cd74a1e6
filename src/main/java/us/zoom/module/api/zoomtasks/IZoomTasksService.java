/*
 * Declares the Zoom Tasks service. It detects and opens task links, builds route bundles from a
 * URL or from settings, reports whether tasks are enabled, and defines string constants for bundle
 * keys.
 */
package us.zoom.module.api.zoomtasks;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.IZmService;
import us.zoom.core.interfaces.IModule;

/**
 * Service for Zoom Tasks.
 */
public interface IZoomTasksService extends IZmService {
  boolean isZoomTaskLink(String url);

  void directShowZoomTasksFromLink(String url);

  void cleanTaskSettingsRedDot();

  Fragment getZoomTasksFragment();

  Bundle getUiRouteBundle(String url, boolean isFromLink);

  Bundle getUiRouteBundleFromSettings();

  /**
   * Returns a boxed Boolean, which, unlike a primitive boolean, can be null.
   */
  Boolean isZoomTaskEnabled();

  String getZoomTasksFragmentClass();

  String ARG_ROOT_URL = "ARG_ROOT_URL";

  String NEED_INIT_ACTIVITY_CONFIG = "NEED_INIT_ACTIVITY_CONFIG";

  String PROCESS_TYPE = "PROCESS";

  IModule getModule();

  String IS_LAUNCH_FROM_MAIN_TAB = "IS_LAUNCH_FROM_MAIN_TAB";

  String IS_FROM_LINK = "IS_FROM_LINK";
}

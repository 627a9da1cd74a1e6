package us.zoom.module.api;

import android.content.Context;

import us.zoom.bridge.template.ServiceTemplate;

/**
 * Service to get some Context info.
 */
public interface IContextService extends ServiceTemplate {
  /**
   * Get the Application Context.
   */
  Context getApplicationContext();

  /**
   * Get the string of the related resource id.
   */
  String getString(int resId);
}

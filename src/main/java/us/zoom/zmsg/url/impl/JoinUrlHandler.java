/*
 * Takes urls that the app config says it can handle, and asks the main service, looked up through
 * the service bridge, to join by that url.
 */
package us.zoom.zmsg.url.impl;

import androidx.annotation.NonNull;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;
import us.zoom.zmsg.url.UrlHandler;
import us.zoom.zmsg.url.UrlHandlerRegistry;

public class JoinUrlHandler implements UrlHandler {
  @Override
  public boolean handle(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
    if (iMainService != null) {
      iMainService.joinByURL(info.context, info.url);
    }
    // The result is true whether or not a main service was found and asked to join.
    return true;
  }

  @Override
  public boolean isMatch(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    return AppConfigHolder.getInstance().getConfig().canHandleUrl(info.url);
  }
}

/*
 * Matches a url when the app config lets any of kinds 2, 3 or 5 open it, then asks the main
 * service to join by that url.
 */
package us.zoom.zmsg.url.impl;

import androidx.annotation.NonNull;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.module.api.IMainService;
import us.zoom.zmsg.url.UrlHandler;
import us.zoom.zmsg.url.UrlHandlerRegistry;

public class SessionUrlHandler implements UrlHandler {
  @Override
  public boolean handle(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
    if (iMainService != null) {
      iMainService.joinByURL(info.context, info.url);
    }
    // True is returned even when the service lookup yields null.
    return true;
  }

  @Override
  public boolean isMatch(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    // The checks short-circuit, so a later kind is queried only when every earlier one refuses.
    return AppConfigHolder.getInstance().getConfig().openUrl(2, info.url) ||
        AppConfigHolder.getInstance().getConfig().openUrl(3, info.url) ||
        AppConfigHolder.getInstance().getConfig().openUrl(5, info.url);
  }
}

/*
 * Matches a non-empty url when the click type is 1 or when the url hook helper finds at least one
 * email address in it. A type 2 messenger whose config lets kind 8 open the url navigates
 * internally; every other case sends the link as mail.
 */
package us.zoom.zmsg.url.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.zmsg.url.UrlHandler;
import us.zoom.zmsg.url.UrlHandlerRegistry;
import us.zoom.zmsg.url.UrlHookHelper;
import us.zoom.zmsg.util.ImHelper;

public class ServiceUrlHandler implements UrlHandler {
  @Override
  public boolean handle(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    if (info.messenger.getZmMessageInstType() == 2
        && AppConfigHolder.getInstance().getConfig().openUrl(8, info.url)) {
      return info.messenger.navigateZoomInternalUrl(8, info.url);
    } else {
      return ImHelper.sendLinkAsMail(info.url);
    }
  }

  @Override
  public boolean isMatch(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    return !TextUtils.isEmpty(info.url) && (info.type == 1
        || !CollectionUtils.isEmpty(UrlHookHelper.findEmails(info.url)));
  }
}

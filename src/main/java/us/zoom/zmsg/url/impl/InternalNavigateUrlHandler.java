/*
 * Claims every non-empty url and routes it by messenger instance type and app config, either to
 * internal navigation or to the docs-link opener.
 */
package us.zoom.zmsg.url.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.zmsg.url.UrlHandler;
import us.zoom.zmsg.url.UrlHandlerRegistry;
import us.zoom.zmsg.util.ImHelper;

public class InternalNavigateUrlHandler implements UrlHandler {

  /**
   * True only for instance type 2 when the app config lets kind 4 open this url; handle then
   * navigates internally with that same kind.
   */
  private boolean isInternalNavigable(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    return info.messenger.getZmMessageInstType() == 2
        && AppConfigHolder.getInstance().getConfig().openUrl(4, info.url);
  }

  private boolean isNavigableLink(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    return info.messenger.getZmMessageInstType() == 1
        && ImHelper.getDocsLinkStatus(info.url) == 1;
  }

  @Override
  public boolean handle(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    // Anything not internally navigable, including messengers of type 1, falls back to the
    // docs-link opener.
    if (isInternalNavigable(info)) {
      return info.messenger.navigateZoomInternalUrl(4, info.url);
    } else {
      return ImHelper.openDocsLink(info.url);
    }
  }

  @Override
  public boolean isMatch(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    return !TextUtils.isEmpty(info.url);
  }
}

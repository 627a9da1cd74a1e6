/*
 * Claims every non-empty url. A messenger of instance type 2 whose config lets kind 7 open the url
 * navigates to it internally; every other case, including a null messenger, goes to the
 * whiteboard-link opener.
 */
package us.zoom.zmsg.url.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.zmsg.url.UrlHandler;
import us.zoom.zmsg.url.UrlHandlerRegistry;
import us.zoom.zmsg.util.ImHelper;

public class ChannelUrlHandler implements UrlHandler {
  @Override
  public boolean handle(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    if (info.messenger != null &&
        info.messenger.getZmMessageInstType() == 2
        && AppConfigHolder.getInstance().getConfig().openUrl(7, info.url)) {
      return info.messenger.navigateZoomInternalUrl(7, info.url);
    } else {
      return ImHelper.openWhiteboardLink(info.messenger, info.url);
    }
  }

  @Override
  public boolean isMatch(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    return !TextUtils.isEmpty(info.url);
  }
}

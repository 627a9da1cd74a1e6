package us.zoom.zmsg.url.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import us.zoom.zmsg.url.UrlHandler;
import us.zoom.zmsg.url.UrlHandlerRegistry;
import us.zoom.zmsg.util.ImHelper;

/**
 * Any non-empty url goes to handleZoomTaskLink, whose result is the handled flag.
 */
public class TextUrlHandler implements UrlHandler {
  @Override
  public boolean handle(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    return ImHelper.handleZoomTaskLink(info.url);
  }

  @Override
  public boolean isMatch(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    return !TextUtils.isEmpty(info.url);
  }
}

/*
 * Claims every non-empty url and passes it to the notes-link opener, whose boolean result reports
 * whether the click was handled.
 */
package us.zoom.zmsg.url.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import us.zoom.zmsg.url.UrlHandler;
import us.zoom.zmsg.url.UrlHandlerRegistry;
import us.zoom.zmsg.util.ImHelper;

public class CategoryUrlHandler implements UrlHandler {
  @Override
  public boolean handle(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    return ImHelper.openNotesLink(info.url);
  }

  @Override
  public boolean isMatch(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    return !TextUtils.isEmpty(info.url);
  }
}

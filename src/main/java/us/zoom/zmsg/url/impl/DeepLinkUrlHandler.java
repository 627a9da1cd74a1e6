/*
 * Matches urls that the messenger recognises as deep links and passes them to the listener's
 * onTextRemoved. With no listener the click is left unhandled.
 */
package us.zoom.zmsg.url.impl;

import androidx.annotation.NonNull;

import us.zoom.zmsg.url.UrlHandler;
import us.zoom.zmsg.url.UrlHandlerRegistry;

public class DeepLinkUrlHandler implements UrlHandler {
  @Override
  public boolean handle(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    if (info.listener != null) {
      info.listener.onTextRemoved(info.url);
      return true;
    }
    return false;
  }

  @Override
  public boolean isMatch(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    return info.messenger.isDeepLink(info.url);
  }
}

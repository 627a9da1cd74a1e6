package us.zoom.zmsg.url.impl;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.FileOwnerHelper;
import us.zoom.zmsg.url.UrlHandler;
import us.zoom.zmsg.url.UrlHandlerRegistry;

public class MessageUrlHandler implements UrlHandler {
  @Override
  public boolean handle(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    // Without a listener the text is not selected and false is returned.
    if (info.listener != null) {
      info.listener.onTextSelected(info.url);
      return true;
    }
    return false;
  }

  @Override
  public boolean isMatch(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    // Type 1 matches even with an empty url; otherwise the url must be a chat file link.
    return info.type == 1
        || FileOwnerHelper.isFileLink(info.url);
  }
}

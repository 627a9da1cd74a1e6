/*
 * Matches external invite links, as judged by the messenger's deep-link manager, and joins the
 * meeting from that url through the meeting service.
 */
package us.zoom.zmsg.url.impl;

import androidx.annotation.NonNull;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.url.UrlHandler;
import us.zoom.zmsg.url.UrlHandlerRegistry;

public class MeetingUrlHandler implements UrlHandler {

  @Override
  public boolean handle(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    // A null or empty url is reported as unhandled without calling the meeting service.
    if (!StringUtils.isEmptyOrNull(info.url)) {
      return AppConfigHolder.getInstance().getMeetingService()
          .joinMeetingByURL(info.url, true);
    }
    return false;
  }

  @Override
  public boolean isMatch(@NonNull UrlHandlerRegistry.UrlClickInfo info) {
    ZoomMessenger zoomMessenger = info.messenger.getZoomMessenger();

    // A missing messenger core or a missing deep-link manager makes the url not match.
    return zoomMessenger != null && zoomMessenger.getDeepLinkManager() != null &&
        zoomMessenger.getDeepLinkManager().isExternalInviteLink(info.url);
  }
}

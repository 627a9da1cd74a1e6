/*
 * Holds the single DeepLinkRepositories for the meeting messenger. The constructor is private, so
 * the synchronized getInstance is the only way to get it.
 */
package us.zoom.zmeetingmsg.single;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.deeplink.DeepLinkRepositories;

public class MeetingDeepLinkHandler extends DeepLinkRepositories {

  @Nullable
  private static MeetingDeepLinkHandler instance = null;

  private MeetingDeepLinkHandler() {
    super(MeetingMessengerHolder.getInstance());
  }

  public static synchronized MeetingDeepLinkHandler getInstance() {
    if (instance == null) {
      instance = new MeetingDeepLinkHandler();
    }
    return instance;
  }
}

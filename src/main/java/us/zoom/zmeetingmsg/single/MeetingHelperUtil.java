/*
 * Provides one MessengerUtilBase for the meeting messenger holder. The constructor is private, so
 * every caller shares the object built lazily by the synchronized getInstance.
 */
package us.zoom.zmeetingmsg.single;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.util.MessengerUtilBase;

public class MeetingHelperUtil extends MessengerUtilBase {

  @Nullable
  private static MeetingHelperUtil instance = null;

  private MeetingHelperUtil() {
    super(MeetingMessengerHolder.getInstance());
  }

  public static synchronized MeetingHelperUtil getInstance() {
    if (instance == null) {
      instance = new MeetingHelperUtil();
    }
    return instance;
  }

}

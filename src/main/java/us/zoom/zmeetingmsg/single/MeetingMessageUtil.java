/*
 * Lazily builds a single UtilSingletonBase bound to the meeting messenger holder. getInstance is
 * synchronized and performs no initialization beyond the constructor.
 */
package us.zoom.zmeetingmsg.single;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.util.UtilSingletonBase;

public class MeetingMessageUtil extends UtilSingletonBase{

  @Nullable
  private static MeetingMessageUtil instance = null;

  protected MeetingMessageUtil() {
    super(MeetingMessengerHolder.getInstance());
  }

  public static synchronized MeetingMessageUtil getInstance() {
    if (instance == null) {
      instance = new MeetingMessageUtil();
    }
    return instance;
  }
}

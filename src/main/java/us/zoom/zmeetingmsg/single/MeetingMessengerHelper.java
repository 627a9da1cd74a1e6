/*
 * Provides one ThirdStorageFileHelper bound to the meeting messenger holder. It is built on the
 * first synchronized getInstance call and reused afterwards, with no separate init() step.
 */
package us.zoom.zmeetingmsg.single;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.util.ThirdStorageFileHelper;

public class MeetingMessengerHelper extends ThirdStorageFileHelper{

  @Nullable
  private static MeetingMessengerHelper instance = null;

  protected MeetingMessengerHelper() {
    super(MeetingMessengerHolder.getInstance());
  }

  public static synchronized MeetingMessengerHelper getInstance() {
    if (instance == null) {
      instance = new MeetingMessengerHelper();
    }
    return instance;
  }
}

/*
 * Lazily creates, under the class lock, a single ZMBuddySyncInstance bound to the meeting
 * messenger holder. getInstance makes no init() call, and repeat calls return the same object.
 */
package us.zoom.zmeetingmsg.single;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;

public class MeetingBuddySyncInstance extends ZMBuddySyncInstance {

  @Nullable
  private static MeetingBuddySyncInstance instance = null;

  protected MeetingBuddySyncInstance() {
    super(MeetingMessengerHolder.getInstance());
  }

  public static synchronized MeetingBuddySyncInstance getInstance() {
    if (instance == null) {
      instance = new MeetingBuddySyncInstance();
    }
    return instance;
  }
}

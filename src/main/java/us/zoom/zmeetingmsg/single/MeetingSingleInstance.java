/*
 * Lazily creates, under the class lock, a single SingleSessionBase bound to the meeting messenger
 * holder. Every getInstance call returns that same object, with no init step.
 */
package us.zoom.zmeetingmsg.single;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.single.SingleSessionBase;

public class MeetingSingleInstance extends SingleSessionBase {

  @Nullable
  private static MeetingSingleInstance instance = null;

  protected MeetingSingleInstance() {
    super(MeetingMessengerHolder.getInstance());
  }

  public static synchronized MeetingSingleInstance getInstance() {
    if (instance == null) {
      instance = new MeetingSingleInstance();
    }
    return instance;
  }
}

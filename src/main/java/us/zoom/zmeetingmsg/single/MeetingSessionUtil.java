/*
 * Supplies one MessageSyncer for the meeting messenger holder, created lazily under the class lock
 * and marked ready during construction.
 */
package us.zoom.zmeetingmsg.single;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.util.MessageSyncer;

public class MeetingSessionUtil extends MessageSyncer {

  @Nullable
  private static MeetingSessionUtil instance = null;

  protected MeetingSessionUtil() {
    super(MeetingMessengerHolder.getInstance());
    // Set right after the base constructor, so the inherited ready flag is already true the first
    // time getInstance returns this object.
    ready = true;
  }

  public static synchronized MeetingSessionUtil getInstance() {
    if (instance == null) {
      instance = new MeetingSessionUtil();
    }
    return instance;
  }
}

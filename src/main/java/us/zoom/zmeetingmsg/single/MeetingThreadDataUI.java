/*
 * Holds the meeting messenger's single thread-data callback. getInstance creates it on demand,
 * re-runs init() while initialized() is false, and returns it typed as ThreadDataUI.
 */
package us.zoom.zmeetingmsg.single;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.callback.ThreadDataUI;

public class MeetingThreadDataUI extends ThreadDataUI {

  @Nullable
  private static MeetingThreadDataUI instance = null;

  protected MeetingThreadDataUI() {
    super(MeetingMessengerHolder.getInstance());
  }

  public static synchronized ThreadDataUI getInstance() {
    if (instance == null) {
      instance = new MeetingThreadDataUI();
    }
    if (!instance.initialized()) {
      instance.init();
    }
    return instance;
  }
}

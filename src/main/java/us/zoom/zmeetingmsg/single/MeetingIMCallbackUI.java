/*
 * Keeps a single IMCallbackUI tied to the meeting messenger holder. getInstance constructs it once
 * and re-runs init() whenever initialized() reports false, returning the base IMCallbackUI type.
 */
package us.zoom.zmeetingmsg.single;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;

public class MeetingIMCallbackUI extends IMCallbackUI {

  @Nullable
  private static MeetingIMCallbackUI instance = null;

  protected MeetingIMCallbackUI() {
    super(MeetingMessengerHolder.getInstance());
  }

  public static synchronized IMCallbackUI getInstance() {
    if (instance == null) {
      instance = new MeetingIMCallbackUI();
    }
    if (!instance.initialized()) {
      instance.init();
    }
    return instance;
  }
}

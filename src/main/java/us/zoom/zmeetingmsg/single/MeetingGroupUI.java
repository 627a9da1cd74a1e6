/*
 * Holds the meeting messenger's single group callback object. Each getInstance call creates it if
 * absent, then runs init() if initialized() is false, and hands it back typed as
 * ZoomMessengerGroupUI.
 */
package us.zoom.zmeetingmsg.single;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerGroupUI;

public class MeetingGroupUI extends ZoomMessengerGroupUI {

  @Nullable
  private static MeetingGroupUI instance = null;

  protected MeetingGroupUI() {
    super(MeetingMessengerHolder.getInstance());
  }

  public static synchronized ZoomMessengerGroupUI getInstance() {
    if (instance == null) {
      instance = new MeetingGroupUI();
    }
    if (!instance.initialized()) {
      instance.init();
    }
    return instance;
  }
}

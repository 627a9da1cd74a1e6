/*
 * Holds one public-room-search callback bound to the meeting messenger holder. getInstance
 * constructs it on first use and runs init() on any call that finds initialized() false.
 */
package us.zoom.zmeetingmsg.single;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI;

public class MeetingPublicRoomSearchUI extends ZoomPublicRoomSearchUI {

  @Nullable
  private static MeetingPublicRoomSearchUI instance = null;

  protected MeetingPublicRoomSearchUI() {
    super(MeetingMessengerHolder.getInstance());
  }

  public static synchronized MeetingPublicRoomSearchUI getInstance() {
    if (instance == null) {
      instance = new MeetingPublicRoomSearchUI();
    }
    if (!instance.initialized()) {
      instance.init();
    }
    return instance;
  }
}

/*
 * Keeps one external-buddy-group callback object for the meeting messenger. getInstance builds it
 * on first use and runs init() whenever isInitialized() is false, so callers always receive an
 * initialized object.
 */
package us.zoom.zmeetingmsg.single;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI;

public class MeetingExternalBuddyGroupUI extends ZoomMessengerExternalBuddyGroupUI {

  @Nullable
  private static MeetingExternalBuddyGroupUI instance = null;

  /**
   * Public constructor: instances made directly with new are not initialized by getInstance.
   */
  public MeetingExternalBuddyGroupUI() {
    super(MeetingMessengerHolder.getInstance());
  }

  public static synchronized MeetingExternalBuddyGroupUI getInstance() {
    if (instance == null) {
      instance = new MeetingExternalBuddyGroupUI();
    }
    if (!instance.isInitialized()) {
      instance.init();
    }
    return instance;
  }
}

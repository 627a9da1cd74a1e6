/*
 * Keeps one shared-space helper callback for the meeting messenger. getInstance builds it if
 * absent and calls init() whenever isInitialized() is false, so the returned object has been
 * initialized.
 */
package us.zoom.zmeetingmsg.single;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI;

public class MeetingSharedSpaceHelperUI extends SharedSpaceHelperUI {

  @Nullable
  private static MeetingSharedSpaceHelperUI instance = null;

  protected MeetingSharedSpaceHelperUI() {
    super(MeetingMessengerHolder.getInstance());
  }

  public static synchronized MeetingSharedSpaceHelperUI getInstance() {
    if (instance == null) {
      instance = new MeetingSharedSpaceHelperUI();
    }
    if (!instance.isInitialized()) {
      instance.init();
    }
    return instance;
  }
}

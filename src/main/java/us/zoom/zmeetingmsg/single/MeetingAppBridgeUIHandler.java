/*
 * Keeps one process-wide AppBridgeUIHandler bound to the meeting messenger. getInstance creates it
 * lazily under the class lock and calls init() whenever initialized() reports false.
 */
package us.zoom.zmeetingmsg.single;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.callback.AppBridgeUIHandler;

public class MeetingAppBridgeUIHandler extends AppBridgeUIHandler {

  @Nullable
  private static MeetingAppBridgeUIHandler instance;

  /**
   * Public, so an instance made with new is separate from the shared one and skips its init()
   * call.
   */
  public MeetingAppBridgeUIHandler() {
    super(MeetingMessengerHolder.getInstance());
  }

  public static synchronized MeetingAppBridgeUIHandler getInstance() {
    if (instance == null) {
      instance = new MeetingAppBridgeUIHandler();
    }
    if (!instance.initialized()) {
      instance.init();
    }
    return instance;
  }
}

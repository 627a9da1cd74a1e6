/*
 * Keeps one message-template callback bound to the meeting messenger holder. Each getInstance call
 * creates it if absent and runs init() if initialized() reports false, so repeat calls share one
 * initialized object.
 */
package us.zoom.zmeetingmsg.single;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.callback.ZoomMessageTemplateUI;

public class MeetingMessageTemplateUI extends ZoomMessageTemplateUI {

  @Nullable
  private static MeetingMessageTemplateUI instance = null;

  protected MeetingMessageTemplateUI() {
    super(MeetingMessengerHolder.getInstance());
  }

  public static synchronized MeetingMessageTemplateUI getInstance() {
    if (instance == null) {
      instance = new MeetingMessageTemplateUI();
    }
    if (!instance.initialized()) {
      instance.init();
    }
    return instance;
  }
}

/*
 * Holds the meeting messenger's single mention-group callback object. getInstance builds it on
 * demand and calls init() whenever isInitialized() is false, so the returned object has been
 * initialized.
 */
package us.zoom.zmeetingmsg.single;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.callback.MentionGroupMgrUI;

public class MeetingMentionGroupMgrUI extends MentionGroupMgrUI {

  @Nullable
  private static MeetingMentionGroupMgrUI instance = null;

  protected MeetingMentionGroupMgrUI() {
    super(MeetingMessengerHolder.getInstance());
  }

  public static synchronized MeetingMentionGroupMgrUI getInstance() {
    if (instance == null) {
      instance = new MeetingMentionGroupMgrUI();
    }
    if (!instance.isInitialized()) {
      instance.init();
    }
    return instance;
  }
}

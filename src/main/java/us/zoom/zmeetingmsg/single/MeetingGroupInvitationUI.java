/*
 * Lazily creates one group-invitation callback bound to the meeting messenger and calls init() on
 * any getInstance call that finds initialized() false. The method returns the base
 * ZoomGroupInvitationUI type.
 */
package us.zoom.zmeetingmsg.single;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.callback.ZoomGroupInvitationUI;

public class MeetingGroupInvitationUI extends ZoomGroupInvitationUI {

  @Nullable
  private static MeetingGroupInvitationUI instance = null;

  protected MeetingGroupInvitationUI() {
    super(MeetingMessengerHolder.getInstance());
  }

  public static synchronized ZoomGroupInvitationUI getInstance() {
    if (instance == null) {
      instance = new MeetingGroupInvitationUI();
    }
    if (!instance.initialized()) {
      instance.init();
    }
    return instance;
  }
}

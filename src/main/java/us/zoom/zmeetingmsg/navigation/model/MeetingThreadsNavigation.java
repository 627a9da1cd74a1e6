/*
 * Supplies the base activity navigation with MeetingThreadsFragment's class name and the meeting
 * messenger holder, so the anchored message context opens inside the meeting chat.
 */
package us.zoom.zmeetingmsg.navigation.model;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.thread.MsgContextActivityNav;

public class MeetingThreadsNavigation extends MsgContextActivityNav {

  public MeetingThreadsNavigation(ZMActivity zMActivity,
      MMContentMessageAnchorInfo mMContext) {
    super(zMActivity, mMContext);
  }

  @Override
  protected String getFragmentName() {
    return MeetingThreadsFragment.class.getName();
  }

  @Override
  public MessengerInstance getMessengerInst() {
    return MeetingMessengerHolder.getInstance();
  }
}

/*
 * Opens the one-to-one threads screen for the in-meeting messenger. The inherited navigation
 * passes its prepared Bundle to fillArguments, and this override builds a MeetingThreadsFragment
 * from it and adds that fragment over the activity's content. getMessengerInst ties the whole flow
 * to the meeting messenger holder.
 */
package us.zoom.zmeetingmsg.navigation.model;

import android.content.Intent;
import android.os.Bundle;

import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.thread.OneToOneThreadNav;

public class MeetingThreadsFragmentNavigation extends OneToOneThreadNav {

  public MeetingThreadsFragmentNavigation(ZMActivity zMActivity, ZmBuddyMetaInfo zmBuddyMetaInfo,
                                   String sessionID, boolean showBackBtn, boolean showInView,
                                   boolean isUnifiedThreadsView, Intent intent) {
    super(zMActivity, zmBuddyMetaInfo, sessionID, showBackBtn, showInView, isUnifiedThreadsView, intent);
  }

  /**
   * This does more than fill the bundle: it commits a transaction on the activity's support
   * fragment manager. The fragment's class name is its tag, so findFragmentByTag can find it
   * again.
   */
  @Override
  protected void fillArguments(Bundle args) {
    MMThreadsFragment meetingThreadsFragment = new MeetingThreadsFragment();
    meetingThreadsFragment.setArguments(args);
    FragmentOperator fragmentOperator = new FragmentOperator(this.activity.getSupportFragmentManager());
    fragmentOperator.execute(transaction -> {
      transaction.setReorderingAllowed(true);
      transaction.addToContainerWithTag(android.R.id.content, meetingThreadsFragment, MeetingThreadsFragment.class.getName());
    });
  }

  @Override
  public MessengerInstance getMessengerInst() {
    return MeetingMessengerHolder.getInstance();
  }

}

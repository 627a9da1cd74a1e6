/*
 * Adapts GroupThreadNav for the meeting. Instead of only filling a bundle, fillArguments creates a
 * MeetingThreadsFragment, gives it the bundle and adds it to the host activity's container. The
 * fragment is tagged with its class name. The messenger is MeetingMessengerHolder.
 */
package us.zoom.zmeetingmsg.navigation.model;

import android.content.Intent;
import android.os.Bundle;

import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.thread.GroupThreadNav;

public class MeetingActivityThreadsNavigation extends GroupThreadNav {
    public MeetingActivityThreadsNavigation(ZMActivity zmActivity, String groupId, boolean saveOpenTime, boolean pushNotification, boolean jumpToChat, Intent intent) {
        super(zmActivity, groupId, saveOpenTime, pushNotification, jumpToChat, intent);
    }

    @Override
    protected void fillArguments(Bundle arguments) {
        // A new fragment on every call; arguments are set before the transaction so the fragment
        // has them when it is added.
        MMThreadsFragment fragment = new MeetingThreadsFragment();
        fragment.setArguments(arguments);
        // Uses the activity field from the base class, so the fragment lands in the activity
        // passed to the constructor.
        FragmentOperator fragmentOperator = new FragmentOperator(this.activity.getSupportFragmentManager());
        fragmentOperator.execute(transaction -> {
            transaction.setReorderingAllowed(true);
            transaction.addToContainerWithTag(16908290, fragment, MeetingThreadsFragment.class.getName());
        });
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }
}

/*
 * Adapts MsgContextFragmentNav by replacing handleNavigation outright. It builds anchor arguments
 * for MeetingMessengerHolder and shows MeetingThreadsFragment in SimpleActivity for the fragment's
 * request code, stopping when any input or the result is null.
 */
package us.zoom.zmeetingmsg.navigation.model;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.navigation.thread.MsgContextFragmentNav;

public class MeetingFragmentThreadsNavigation extends MsgContextFragmentNav {
    public MeetingFragmentThreadsNavigation(Fragment fragment, MMContentMessageAnchorInfo anchorInfo, boolean pushNotification, int requestCode) {
        super(fragment, anchorInfo, pushNotification, requestCode);
    }

    @Override
    public void handleNavigation() {
        if (this.fragment == null || this.anchorInfo == null) {
            return;
        }
        // Passes MeetingMessengerHolder directly instead of calling getMessengerInst; both yield
        // the same instance.
        Bundle arguments = ChatNavigationHelper.buildAnchorMsgArguments(MeetingMessengerHolder.getInstance(), this.anchorInfo);
        // A null bundle means no arguments could be built for this anchor, so nothing is shown.
        if (arguments == null) {
            return;
        }
        SimpleActivity.show(this.fragment, MeetingThreadsFragment.class.getName(), arguments, this.requestCode);
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }
}

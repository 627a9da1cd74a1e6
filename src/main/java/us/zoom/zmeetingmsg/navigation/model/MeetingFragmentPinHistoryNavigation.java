/*
 * Adapts PinNav for the meeting. fillArguments ignores buddy and isGroupThread and shows
 * MeetPinHistoryFragment in SimpleActivity, using the bundle and the base class's fragment and
 * request code.
 */
package us.zoom.zmeetingmsg.navigation.model;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.zmeetingmsg.fragment.MeetPinHistoryFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.pin.PinNav;

public class MeetingFragmentPinHistoryNavigation extends PinNav {
    public MeetingFragmentPinHistoryNavigation(Fragment fragment, String sessionId, int requestCode) {
        super(fragment, sessionId, requestCode);
    }

    @Override
    public void fillArguments(Bundle arguments, ZmBuddyMetaInfo buddy, boolean isGroupThread) {
        // Uses the SimpleActivity.show overload with two extra trailing arguments, unlike
        // MeetingFragmentThreadsNavigation, which uses the shorter one.
        SimpleActivity.show(this.fragment, MeetPinHistoryFragment.class.getName(), arguments, this.requestCode, true, 1);
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }
}

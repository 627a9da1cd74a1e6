/*
 * Hosts MeetingThreadsFragment as the whole content of the screen and passes the launching
 * intent's extras to it as arguments.
 */
package us.zoom.zmeetingmsg;

import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment;

/** The in-meeting chat screen: shows MeetingThreadsFragment with the launching intent's extras as its arguments. */
public class MeetingChatActivity extends ZMActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation. On recreation the fragment manager
        // restores the fragment it already holds under this tag, so adding it again would stack a
        // second copy.
        if (savedInstanceState == null) {
            MeetingThreadsFragment fragment = new MeetingThreadsFragment();
            // Extras may be null, in which case the fragment gets no arguments.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, MeetingThreadsFragment.class.getName()).commit();
        }
    }
}

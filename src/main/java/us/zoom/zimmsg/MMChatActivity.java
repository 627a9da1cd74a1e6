/*
 * Shows IMThreadsFragment full screen in the content view, passing the launching intent's extras
 * on as its arguments.
 */
package us.zoom.zimmsg;

import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.chats.IMThreadsFragment;

/** The team chat screen: shows IMThreadsFragment with the launching intent's extras as its arguments. */
public class MMChatActivity extends ZMActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start. After a recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            IMThreadsFragment fragment = new IMThreadsFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, IMThreadsFragment.class.getName()).commit();
        }
    }
}

/*
 * Shows IMCommentsFragment full screen in the content view, passing the launching intent's extras
 * on as its arguments.
 */
package us.zoom.zimmsg;

import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.fragment.IMCommentsFragment;

/** The thread comments screen: shows IMCommentsFragment with the launching intent's extras as its arguments. */
public class MMCommentActivity extends ZMActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start. After a recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            IMCommentsFragment fragment = new IMCommentsFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, IMCommentsFragment.class.getName()).commit();
        }
    }
}

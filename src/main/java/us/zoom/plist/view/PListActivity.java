/*
 * Hosts the participant list in a full-screen activity and ties the participant-list context
 * session to the activity's lifecycle. Each lifecycle, result and state callback calls the base
 * class first and then forwards the same call to ConfContextManager with this activity, except
 * onCreate, which opens the session before the base class runs. The list fragment is added once,
 * on first creation.
 */
package us.zoom.plist.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.context.ConfContextManager;
import com.belrozo.videobox.conference.context.ContextSessionInfoFactory;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;

import us.zoom.plist.newplist.fragment.ZmRecyclerPListFragment;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The participant list screen: shows ZmRecyclerPListFragment, and runs the participant-list context
 * group (its dialog session is PListDialogSession) for the activity's lifetime.
 */
public class PListActivity extends ZMActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The context session exists before the base class's creation work, as in the other
        // in-meeting activities.
        ConfContextManager.getInstance().onCreate(this, ZmContextGroupSessionType.CONF_PLIST, ContextSessionInfoFactory.create());
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the earlier list itself; adding again
        // would stack a second list over it.
        if (savedInstanceState == null) {
            ZmRecyclerPListFragment fragment = new ZmRecyclerPListFragment();
            // The launching intent's extras become the fragment's arguments.
            fragment.setArguments(getIntent().getExtras());
            // Tagged with the class name, the tag getPListFragment looks the list up by.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, ZmRecyclerPListFragment.class.getName()).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ConfContextManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ConfContextManager.getInstance().onRestoreInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        ConfContextManager.getInstance().onSaveInstanceState(this, outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ConfContextManager.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ConfContextManager.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ConfContextManager.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ConfContextManager.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        // The session is torn down after the base class finishes its own destruction, the reverse
        // of onCreate's order.
        super.onDestroy();
        ConfContextManager.getInstance().onDestroy(this);
    }
}

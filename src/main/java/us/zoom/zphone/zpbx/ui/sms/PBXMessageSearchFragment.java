/*
 * Opens the message search screen as a fragment placed over an activity's content area.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.view.View;

import androidx.annotation.Nullable;

import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public class PBXMessageSearchFragment extends ZMDialogFragment implements View.OnClickListener {
    /**
     * A null activity is ignored. Otherwise a new fragment is added to android.R.id.content,
     * tagged with the class name, in a transaction that allows reordering.
     */
    public static void show(@Nullable ZMActivity zMActivity) {
        if (zMActivity == null) {
            return;
        }
        final PBXMessageSearchFragment fragment = new PBXMessageSearchFragment();
        new FragmentOperator(zMActivity.getSupportFragmentManager()).execute(transaction -> {
            transaction.setReorderingAllowed(true);
            transaction.addToContainerWithTag(android.R.id.content, fragment, PBXMessageSearchFragment.class.getName());
        });
    }

    @Override
    public void onClick(View v) {
    }
}

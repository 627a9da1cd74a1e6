/*
 * Shows a group's advanced-permissions screen as a dialog on tablets, reusing the view built by
 * AdvancedPermissionsFragment. showForGroup puts the group id into the arguments and shows the
 * fragment synchronously. onCreateDialog supplies an inset dialog, and onViewCreated then moves
 * the inherited view into it and re-sizes it after each layout pass. Closing goes through
 * finishFragment(true) instead of the default dialog dismissal.
 */
package us.zoom.zimmsg.chats.tablet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.mm.AdvancedPermissionsFragment;

public class AdvancedPermissionsDialogFragment extends AdvancedPermissionsFragment {

    public static void showForGroup(@NonNull FragmentManager fragmentManager, String gid) {
        // A null or empty group id returns at once, so the dialog never opens without a group.
        if (StringUtils.isEmptyOrNull(gid)) {
            return;
        }
        // The base fragment's tag is used for both the shouldShow check and showNow, so the check
        // and the shown fragment refer to the same tag.
        String tag = AdvancedPermissionsFragment.TAG;
        if (ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            AdvancedPermissionsDialogFragment fragment = new AdvancedPermissionsDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("group_id", gid);
            fragment.setArguments(bundle);
            // showNow commits synchronously, so the fragment is attached by the time this returns;
            // like commitNow, it fails if the manager's state is already saved.
            fragment.showNow(fragmentManager, tag);
        }
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogUtils2.createInsetDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            view.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
            Dialog dialog = getDialog();
            // The view is handed to the dialog only when it is an AlertDialog and the fragment is
            // really showing as a dialog; otherwise it stays an ordinary fragment view.
            if (dialog instanceof AlertDialog && getShowsDialog()) {
                ((AlertDialog) dialog).setView(view);
                // Re-running adjustDialogSize on every layout change lets the dialog follow later
                // changes in content size.
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        adjustDialogSize(dialog);
                    }
                });
            }
        }
    }

}

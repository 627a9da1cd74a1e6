/*
 * Launches the session members list in a dialog and returns its result to a target fragment.
 * showMembersList stores the group id, UI mode, preselected buddy and result target in arguments.
 * The view is installed into an AlertDialog that resizes on layout changes, and result bundles are
 * relayed through FragmentResultHelper.
 */
package us.zoom.zimmsg.search;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

/**
 * Dialog wrapper around {@link MMSearchMembersListFragment}
 */
public class MMSearchMembersListDialogFragment extends MMSearchMembersListFragment {

    /**
     * Shows the members list as a dialog
     */
    public static void showMembersList(@NonNull Fragment parentFragment, @NonNull String groupId, int uiMode,
            @Nullable String selectedBuddyJid, int requestCode, String targetFragmentClassName) {
        final FragmentManager fm = parentFragment.getParentFragmentManager();
        // Shown only when ZMDialogFragment.shouldShow allows this tag; a null selectedBuddyJid is
        // stored as is.
        if (ZMDialogFragment.shouldShow(fm, "MMSessionMembersListFragment", null)) {
            MMSearchMembersListDialogFragment dlg = new MMSearchMembersListDialogFragment();
            Bundle args = new Bundle();
            args.putString("groupJid", groupId);
            args.putInt("uiMode", uiMode);
            args.putString("selectedBuddyJid", selectedBuddyJid);
            FragmentResultHelper.putResultTarget(args, targetFragmentClassName, requestCode);
            dlg.setArguments(args);
            // A dialog parent hands on its container, which may be null; unlike the filters
            // dialog, there is no fallback to a new container.
            if (parentFragment instanceof ZMDialogFragment) {
                dlg.setContainer(((ZMDialogFragment) parentFragment).getContainerFragment());
            }
            // Added synchronously under the tag checked above.
            dlg.showNow(fm, "MMSessionMembersListFragment");
        }
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));

        Dialog dlg = getDialog();
        // The view goes into the dialog only for an AlertDialog shown as a dialog, and each layout
        // change resizes it.
        if (dlg instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dlg).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dlg);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle data) {
        super.setTabletFragmentResult(data);

        // A null bundle stops after the base call; any other goes to the target recorded by
        // putResultTarget.
        if (data == null) {
            return;
        }

        FragmentResultHelper.setFragmentResult(this, data);
    }
}

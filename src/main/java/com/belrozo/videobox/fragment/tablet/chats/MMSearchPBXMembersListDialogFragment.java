/*
 * Shows the inherited PBX members search list as a floating dialog. The static launcher builds the
 * arguments and shows the fragment under a fixed tag. onCreateDialog supplies a dialog from
 * DialogUtils with a 0.7 factor. onViewCreated places the inherited content view into that dialog
 * and resizes it whenever the view lays out again. Closing goes through finishFragment(true), and
 * non-null results are also passed on to FragmentResultHelper.
 */
package com.belrozo.videobox.fragment.tablet.chats;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.MMSearchPBXMembersListFragment;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class MMSearchPBXMembersListDialogFragment extends MMSearchPBXMembersListFragment {

    public static void showMembersDialog(Fragment parentFragment, String groupJid, int uiMode, String selectedBuddyJid,
                                         int requestCode, String requestKey) {
        // The parent's own manager is used, so the dialog is added beside the parent fragment
        // rather than as its child.
        FragmentManager fragmentManager = parentFragment.getParentFragmentManager();
        // The same tag string goes to shouldShow and to showNow, so the check and the shown
        // fragment refer to one tag; when shouldShow declines, nothing is created or shown.
        if (ZMDialogFragment.shouldShow(fragmentManager, "MMSessionMembersListFragment", null)) {
            MMSearchPBXMembersListDialogFragment fragment = new MMSearchPBXMembersListDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("groupJid", groupJid);
            arguments.putInt("uiMode", uiMode);
            arguments.putString("selectedBuddyJid", selectedBuddyJid);
            // putResultTarget receives the same bundle before setArguments, so whatever it records
            // about requestKey and requestCode travels with the fragment's arguments.
            FragmentResultHelper.putResultTarget(arguments, requestKey, requestCode);
            fragment.setArguments(arguments);
            // When launched from another ZMDialogFragment, the new dialog reuses that fragment's
            // container instead of being left without one.
            if (parentFragment instanceof ZMDialogFragment) {
                ZMDialogFragment containerFragment = (ZMDialogFragment) parentFragment;
                fragment.setContainer(containerFragment.getContainerFragment());
            }
            // showNow commits the transaction synchronously, so the fragment is attached before
            // this method returns.
            fragment.showNow(fragmentManager, "MMSessionMembersListFragment");
        }
    }

    @Override
    public void dismiss() {
        // Closing is routed through finishFragment(true) instead of DialogFragment's plain
        // dismiss.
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
        final Dialog dialog = getDialog();
        VideoBoxApplication application = VideoBoxApplication.getNonNullInstance();
        // The pixel size is read from the application's resources, so it does not depend on the
        // fragment still being attached.
        int smallerPadding = application.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        //update content view padding
        view.setPadding(0, 0, 0, smallerPadding);

        // Only an AlertDialog shown as a dialog gets the view and the resize listener; in any
        // other case the view keeps only the bottom padding.
        if (dialog instanceof AlertDialog && this.getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);

            // Every layout pass of the content reruns adjustDialogSize, so the window follows the
            // content when it grows or shrinks.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                           int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }


    @Override
    public void setTabletFragmentResult(@Nullable Bundle resultData) {
        // The superclass is told first, even when resultData is null; only a non-null bundle is
        // forwarded to the fragment result.
        super.setTabletFragmentResult(resultData);
        if (resultData == null) {
            return;
        }
        FragmentResultHelper.setFragmentResult(this, resultData);
    }
}

/*
 * Shows the parent's presence status screen as a dialog on tablets; the class is marked
 * deprecated. showDialog builds the fragment without arguments and shows it synchronously under
 * TAG. onViewCreated pads the content view and sets it on the AlertDialog, and adds no layout
 * listener, so this class never calls adjustDialogSize.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.PresenceStatusFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

@Deprecated
public class PresenceStatusDialogFragment extends PresenceStatusFragment {
    public static final String TAG = "PresenceStatusDialogFragment";

    public static void showDialog(FragmentManager fragmentManager) {
        // Returns without creating a fragment when shouldShow answers false for TAG.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        PresenceStatusDialogFragment dialogFragment = new PresenceStatusDialogFragment();
        dialogFragment.showNow(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bottom padding from zm_padding_small_size via the application instance; the other three
        // sides are set to zero.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance()
                .getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // Both an AlertDialog and getShowsDialog being true are needed before the view is set on
        // the dialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
        }
    }
}

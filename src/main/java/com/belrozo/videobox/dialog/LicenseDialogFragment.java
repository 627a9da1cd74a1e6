/*
 * Shows the content of LicenseFragment inside a dialog. showLicenseDialog adds one instance under
 * TAG when shouldShow agrees. onCreateDialog obtains the window from DialogUtils.createDialog.
 * onViewCreated moves the fragment's view into that dialog when it is an AlertDialog, then resizes
 * the dialog whenever the view's layout changes.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.LicenseFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class LicenseDialogFragment extends LicenseFragment {
    public static final String TAG = "LicenseDialogFragment";

    public static void showLicenseDialog(FragmentManager fm) {
        if (ZMDialogFragment.shouldShow(fm, TAG, null)) {
            new LicenseDialogFragment().showNow(fm, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Adds a small bottom padding, skipped when the fragment has no context.
        if (getContext() != null) {
            view.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        }

        Dialog dialog = getDialog();
        // When the fragment is not showing as a dialog, or the dialog is not an AlertDialog, the
        // view stays where LicenseFragment placed it.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            // Resizing on every layout change keeps the dialog matched to the content after it
            // loads or reflows.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}

/*
 * Shows the PMI ID edit screen from PMIModifyIDFragment as a dialog. onCreateDialog gets the
 * dialog from DialogUtils.createDialog. onViewCreated puts the fragment's view inside that dialog
 * and resizes the dialog whenever the view's layout changes.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.PMIModifyIDFragment;

import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class PMIModifyIDDialogFragment extends PMIModifyIDFragment {
    public static final String TAG = "PMIModifyIDDialogFragment";

    public static void show(FragmentManager fragmentManager) {
        // Creates and immediately commits an instance only when shouldShow allows TAG.
        if (shouldShow(fragmentManager, TAG, null)) {
            PMIModifyIDDialogFragment fragment = new PMIModifyIDDialogFragment();
            fragment.showNow(fragmentManager, TAG);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds a small bottom padding taken from application resources so content does not touch
        // the dialog's lower edge.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // The view is placed into the dialog only when the dialog is an AlertDialog and the
        // fragment is shown as a dialog; embedded use leaves the view as the parent fragment laid
        // it out.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
            // Each layout pass calls adjustDialogSize with the dialog, so its size follows content
            // changes such as messages or text growing.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // dialog is created.
        return DialogUtils.createDialog(requireContext(), 0.7F);
    }
}

/*
 * Shows the presence fragment's content as a dialog. show attaches one instance under TAG when
 * shouldShow allows, and onCreateDialog supplies a DialogUtils dialog built with 0.7f.
 * onViewCreated adds bottom padding and places the fragment's view into that dialog when it is an
 * AlertDialog shown as a dialog. It then resizes the dialog after each layout change of the view.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.PresenceFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class PresenceDialogFragment extends PresenceFragment {

    public static final String TAG = "PresenceDialogFragment";

    public static void show(@NonNull FragmentManager manager) {
        if (ZMDialogFragment.shouldShow(manager, TAG, null)) {
            // showNow runs the transaction at once, so the fragment is attached under TAG when
            // show returns.
            new PresenceDialogFragment().showNow(manager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getContext is null when the fragment is detached. The padding is then skipped.
        if (getContext() != null) {
            int paddingSmall = getContext().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
            view.setPadding(0, 0, 0, paddingSmall);
        }
        Dialog dialog = getDialog();
        // When the fragment is embedded instead of shown as a dialog, or the dialog is not an
        // AlertDialog, the view is left in place and no resize listener is added.
        if (!(dialog instanceof AlertDialog) || !getShowsDialog()) {
            return;
        }
        AlertDialog alertDialog = (AlertDialog) dialog;
        alertDialog.setView(view);
        // Every layout pass of the view calls adjustDialogSize, so the dialog follows later
        // changes in content size.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                    int oldRight, int oldBottom) {
                adjustDialogSize(dialog);
            }
        });
    }
}

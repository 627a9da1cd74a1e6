/*
 * Shows the diagnostics product-type screen as a tablet dialog that takes no arguments and sends
 * no result. show() creates and displays it synchronously. onViewCreated pads the view, puts it
 * into the AlertDialog and re-sizes the dialog on every layout change.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.DiagnosticsProductTypeFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class DiagnosticsTypeDialogFragment extends DiagnosticsProductTypeFragment {
    public static final String FRAGMENT_TAG = "DiagnosticsTypeDialogFragment";

    /**
     * No bundle or request code is set, so the fragment starts with null arguments. The call is a
     * no-op when ZMDialogFragment.shouldShow returns false for the tag.
     */
    public static void show(FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, FRAGMENT_TAG, null)) {
            new DiagnosticsTypeDialogFragment().showNow(fragmentManager, FRAGMENT_TAG);
        }
    }

    public DiagnosticsTypeDialogFragment() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Creates the dialog with the same 0.7f argument used by the other dialogs here.
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets only bottom padding, from the small-padding dimension, and zeroes the other three
        // sides.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));

        final Dialog dialog = getDialog();
        // Skipped when the fragment is not shown as a dialog or the dialog is not an AlertDialog.
        // The view then keeps its normal place.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Re-sizes the dialog each time the view's layout changes.
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}

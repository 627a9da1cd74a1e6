/*
 * Shows the inherited feedback screen as a tablet dialog with no arguments and no result routing.
 * show() displays it synchronously. onViewCreated pads the view, hands it to the AlertDialog and
 * re-sizes the dialog on every layout change.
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

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class FeedbackDialogFragment extends ZmBaseFeedbackFragment {
    public static final String FRAGMENT_TAG = "FeedbackDialogFragment";

    public FeedbackDialogFragment() {
    }

    /**
     * No-op when ZMDialogFragment.shouldShow returns false for FRAGMENT_TAG. Otherwise a fresh
     * instance is shown with no arguments set.
     */
    public static void show(FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, FRAGMENT_TAG, null)) {
            new FeedbackDialogFragment().showNow(fragmentManager, FRAGMENT_TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // This override lacks the @NonNull annotation used elsewhere, but it always returns the
        // dialog DialogUtils creates. requireContext throws when the fragment is detached.
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the bottom padding is non-zero after this call.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));

        final Dialog dialog = getDialog();
        // The view is moved into the dialog only when the fragment is shown as a dialog and the
        // dialog is an AlertDialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Runs after each layout change so the dialog keeps fitting the content.
                    adjustDialogSize(dialog);
                }
            });
        }
    }


}

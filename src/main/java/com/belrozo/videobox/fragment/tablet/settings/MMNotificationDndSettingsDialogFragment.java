/*
 * Shows the inherited do-not-disturb notification settings screen as a tablet dialog. It takes no
 * arguments and has no result wiring. show() displays it synchronously, and onViewCreated pads the
 * view, sets it into the AlertDialog and re-sizes the dialog after each layout change.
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
import com.belrozo.videobox.fragment.MMNotificationDndSettingsFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class MMNotificationDndSettingsDialogFragment extends MMNotificationDndSettingsFragment {
    public final static String FRAGMENT_TAG = "MMNotificationDndSettingsDialogFragment";

    /**
     * Does nothing when ZMDialogFragment.shouldShow returns false for FRAGMENT_TAG. Otherwise a
     * new instance is shown at once with null arguments.
     */
    public static void show(FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, FRAGMENT_TAG, null)) {
            new MMNotificationDndSettingsDialogFragment().showNow(fragmentManager, FRAGMENT_TAG);
        }
    }

    public MMNotificationDndSettingsDialogFragment() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog is built by DialogUtils with the same 0.7f argument as the other dialogs in
        // this package.
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Left, top and right padding are set to 0. The bottom gets the small-padding dimension in
        // pixels.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));

        final Dialog dialog = getDialog();
        // The view is only placed in the dialog when the fragment is shown as a dialog and that
        // dialog is an AlertDialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Fires on every layout change, keeping the dialog sized to the view.
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}

/*
 * Shows the parent's privacy policy screen as a dialog on tablets. showDialog builds the fragment
 * without arguments and shows it synchronously under TAG. onCreateDialog builds the dialog with
 * DialogUtils, and onViewCreated pads the content view, sets it on the AlertDialog and resizes the
 * dialog whenever the view's layout changes.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.PrivacyPolicyFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class PrivacyPolicyDialogFragment extends PrivacyPolicyFragment {
    public static final String TAG = "PrivacyPolicyDialogFragment";

    public static void showDialog(FragmentManager fragmentManager) {
        // A false answer from shouldShow for TAG ends the call with nothing shown.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        PrivacyPolicyDialogFragment dialogFragment = new PrivacyPolicyDialogFragment();
        // No arguments are attached; showNow adds the fragment synchronously.
        dialogFragment.showNow(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets bottom padding to zm_padding_small_size, read through the application instance, and
        // zero padding on the other sides.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance()
                .getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // The view is moved into the dialog only when it is an AlertDialog and the fragment is
        // showing as a dialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
            // The dialog captured above is passed to adjustDialogSize on every layout change of
            // the content view.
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

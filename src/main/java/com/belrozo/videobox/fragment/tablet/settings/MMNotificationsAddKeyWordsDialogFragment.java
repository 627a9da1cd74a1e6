/*
 * Shows the parent's add-keywords notification screen as a dialog on tablets. showDialog stores a
 * request code in the arguments and shows the fragment synchronously under TAG, and onCreateDialog
 * builds the dialog with DialogUtils. onViewCreated pads the content view, sets it as the
 * AlertDialog's view and keeps the dialog sized to it through a layout listener.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.MMNotificationsAddKeyWordsFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class MMNotificationsAddKeyWordsDialogFragment extends MMNotificationsAddKeyWordsFragment {
    public static final String TAG = "MMNotificationsAddKeyWordsDialogFragment";

    public static void showDialog(FragmentManager fragmentManager, int requestCode) {
        // A false answer from shouldShow for TAG ends the call before any fragment is built.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        MMNotificationsAddKeyWordsDialogFragment dialogFragment = new MMNotificationsAddKeyWordsDialogFragment();
        Bundle arguments = new Bundle();
        // The request code is the only argument, stored under the literal key
        // "fragment_result_request_code".
        arguments.putInt("fragment_result_request_code", requestCode);
        dialogFragment.setArguments(arguments);
        // showNow executes the transaction immediately, so the fragment is attached by the time
        // showDialog returns.
        dialogFragment.showNow(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bottom padding from zm_padding_small_size is read through the application instance;
        // left, top and right padding are reset to zero.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance()
                .getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // Both checks must hold: the dialog must be an AlertDialog and the fragment must be
        // showing as a dialog, otherwise the view is left untouched.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
            // adjustDialogSize runs with the captured dialog on each layout change of the content
            // view.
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

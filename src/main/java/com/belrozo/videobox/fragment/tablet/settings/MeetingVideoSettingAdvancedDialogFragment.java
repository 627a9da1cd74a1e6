/*
 * Shows the parent's advanced meeting video settings as a dialog on tablets. showDialog marks the
 * arguments with show_as_dialog set to true and shows the fragment synchronously under TAG.
 * onCreateDialog builds the dialog through DialogUtils, and onViewCreated pads the content view,
 * places it in the AlertDialog and resizes the dialog whenever the view lays out again.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.MeetingVideoSettingAdvancedFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class MeetingVideoSettingAdvancedDialogFragment extends MeetingVideoSettingAdvancedFragment {
    public static final String TAG = "MeetingVideoSettingAdvancedDialogFragment";

    public static void showDialog(FragmentManager fragmentManager) {
        // Returns early, creating nothing, when shouldShow answers false for TAG.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        MeetingVideoSettingAdvancedDialogFragment dialogFragment = new MeetingVideoSettingAdvancedDialogFragment();
        Bundle arguments = new Bundle();
        // The only argument is the boolean "show_as_dialog", set to true for every fragment
        // created through this method.
        arguments.putBoolean("show_as_dialog", true);
        dialogFragment.setArguments(arguments);
        // showNow commits synchronously, so the fragment is added before showDialog returns.
        dialogFragment.showNow(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bottom padding comes from zm_padding_small_size via the application's resources; the
        // other sides are set to zero.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance()
                .getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // Requires both an AlertDialog and getShowsDialog being true; in any other case the view
        // is not moved and no listener is added.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
            // The captured dialog is passed to adjustDialogSize on each layout change of the
            // content view.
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

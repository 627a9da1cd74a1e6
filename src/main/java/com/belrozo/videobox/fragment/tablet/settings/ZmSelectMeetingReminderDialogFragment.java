/*
 * Shows the meeting reminder picker as a tablet dialog. show passes the caller's request code in
 * the arguments, onCreateDialog builds the dialog, and onViewCreated moves the view into it and
 * resizes the dialog after every layout of the view.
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
import com.belrozo.videobox.fragment.ZmSelectMeetingReminderFragment;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

/**
 * Dialog variant of ZmSelectMeetingReminderFragment that receives only a request code.
 */
public class ZmSelectMeetingReminderDialogFragment extends ZmSelectMeetingReminderFragment {
    /**
     * Serves both as the tag that shouldShow checks and as the tag the dialog is added under by
     * showNow.
     */
    public static final String FRAGMENT_TAG = "ZmSelectMeetingReminderDialogFragment";

    public static void show(FragmentManager fragmentManager, int requestCode) {
        if (ZMDialogFragment.shouldShow(fragmentManager, FRAGMENT_TAG, null)) {
            ZmSelectMeetingReminderDialogFragment fragment = new ZmSelectMeetingReminderDialogFragment();
            Bundle arg = new Bundle();
            // The request code goes under FragmentResultHelper's argument key; showNow then adds
            // the dialog at once instead of on a later transaction.
            arg.putInt(FragmentResultHelper.ARG_REQUEST_CODE, requestCode);
            fragment.setArguments(arg);
            fragment.showNow(fragmentManager, FRAGMENT_TAG);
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
        // The dimension is read from the application's resources; setPadding also sets the left,
        // top and right padding to 0.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        final Dialog dialog = getDialog();
        // Only an AlertDialog that is shown as a dialog takes the view and gets size tracking;
        // otherwise the view stays plain fragment content.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}

/*
 * Asks the user whether to stop a running zclips recording before another feature starts.
 * showIfZClipsProcessRunning checks the application's zclips state and, only when it is running,
 * hands off to showDialog. showDialog adds one instance under TAG and gives it the caller's
 * listener. The stop button first calls stopZClipsWithCleanUp(false) and then forwards
 * onPositiveClick, while the continue button only forwards onNegativeClick. dismissDialog finds
 * the shown instance by the same TAG.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.DialogClickListener;
import us.zoom.videomeetings.R;

/**
 * Dialog shown while zclips is recording and another feature such as share is started
 */
public class DirectShareInZClipsConfirmDialog extends ZMDialogFragment {
    /**
     * shouldShow, showNow and findFragmentByTag all use this tag, so the single-instance check and
     * dismissDialog both depend on it staying the same.
     */
    private static final String TAG = "DirectShareInZClipsConfirmDialog";
    /**
     * Set through setOnButtonClickListener before showing and may be null, so both button handlers
     * check it before use.
     */
    private DialogClickListener listener;

    public DirectShareInZClipsConfirmDialog() {
        // Back press cannot close the dialog, so the user has to choose one of the two buttons.
        setCancelable(false);
    }

    /**
     * show dialog if there is running zclips process
     *
     * @param fm fragment manager
     * @param listener button click listener
     * @return true if the zclips process is running and the dialog was requested
     */
    public static boolean showIfZClipsProcessRunning(@NonNull FragmentManager fm,
            @NonNull DialogClickListener listener) {
        if (VideoBoxApplication.getNonNullSelfInstance().isZClipsProcessRunning()) {
            showDialog(fm, listener);
            return true;
        }
        return false;
    }

    /**
     * show dialog without checking the zclips process
     */
    public static void showDialog(@NonNull FragmentManager fm,
            @NonNull DialogClickListener listener) {
        // Nothing is created when shouldShow refuses for this tag; no parameter object is passed.
        if (ZMDialogFragment.shouldShow(fm, TAG, null)) {
            DirectShareInZClipsConfirmDialog dialog = new DirectShareInZClipsConfirmDialog();
            dialog.setOnButtonClickListener(listener);
            // showNow commits synchronously, so a dismissDialog call made right after this can
            // already find the fragment by TAG.
            dialog.showNow(fm, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new ZmAlertDialogBuilder(requireActivity())
                .setVerticalButtons(true)
                .setCanceledOnTouchOutside(false)
                .setTitle(R.string.zm_clips_block_start_other_feature_title_453189)
                .setMessage(R.string.zm_clips_block_start_other_feature_message_453189)
                .setPositiveButton(
                        R.string.zm_clips_receiving_meeting_call_in_clips_stop_recording_button_453189,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Stop Zclips with clean up
                                VideoBoxApplication.getNonNullSelfInstance()
                                        .stopZClipsWithCleanUp(false);

                                // Recording is told to stop before the caller's positive handler
                                // runs, so that handler can start the other feature straight away.
                                if (listener != null) {
                                    listener.onPositiveClick();
                                }
                            }
                        })
                .setNegativeButton(
                        R.string.zm_clips_receiving_meeting_call_in_clips_continue_recording_button_453189,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel
                                if (listener != null) {
                                    listener.onNegativeClick();
                                }
                            }
                        })
                .create();
    }

    @Override
    public void setOnButtonClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * dismiss dialog
     *
     * @param fm fragment manager
     */
    public static void dismissDialog(@Nullable FragmentManager fm) {
        // A null manager makes this call do nothing.
        if (fm == null) {
            return;
        }
        // The cast relies on only this class being added under TAG here.
        DirectShareInZClipsConfirmDialog dialog = (DirectShareInZClipsConfirmDialog) fm
                .findFragmentByTag(TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

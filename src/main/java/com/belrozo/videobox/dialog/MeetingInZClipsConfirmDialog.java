/*
 * Asks the user whether to stop a running clips recording before another feature starts, and
 * reports the answer to an optional DialogClickListener. showIfZClipsRunning checks the
 * application's clips process and shows the dialog only while it runs. The positive button stops
 * clips through the application and then calls onPositiveClick; the negative button only forwards
 * onNegativeClick. The dialog cannot be cancelled from either the fragment or the built dialog, so
 * one of the two buttons or dismissDialog closes it.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.DialogClickListener;
import us.zoom.videomeetings.R;

public class MeetingInZClipsConfirmDialog extends ZMDialogFragment {
    private static final String TAG = "MeetingInZClipsConfirmDialog";

    /**
     * Set only through setOnButtonClickListener and not stored in the arguments, so an instance
     * that the fragment manager recreates has a null listener and both buttons skip the callback.
     */
    @Nullable
    private DialogClickListener buttonClickListener;

    /**
     * Fragment-level cancelability is what stops back presses from closing the dialog; the builder
     * flag below matches it.
     */
    public MeetingInZClipsConfirmDialog() {
        setCancelable(false);
    }

    /**
     * Returns true only when the dialog was requested, so a caller can hold its own action until
     * the user answers; false means clips is not running and the caller can go on at once.
     */
    public static boolean showIfZClipsRunning(@NonNull FragmentManager fragmentManager, @Nullable
            DialogClickListener buttonClickListener) {
        if (VideoBoxApplication.getNonNullSelfInstance().isZClipsProcessRunning()) {
            show(fragmentManager, buttonClickListener);
            return true;
        }

        return false;
    }

    public static void show(@NonNull FragmentManager fragmentManager, @Nullable DialogClickListener buttonClickListener) {
        if (shouldShow(fragmentManager, TAG, null)) {
            MeetingInZClipsConfirmDialog dialog = new MeetingInZClipsConfirmDialog();
            dialog.setOnButtonClickListener(buttonClickListener);
            // showNow commits the transaction immediately, so dismissDialog can find this instance
            // by TAG as soon as show returns.
            dialog.showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();

        return new ZmAlertDialogBuilder(activity)
                .setVerticalOptionStyle(true)
                .setCancelable(false)
                .setTitle(R.string.zm_clips_block_start_other_feature_title_453189)
                .setMessage(R.string.zm_clips_block_start_other_feature_message_453189)
                .setPositiveButton(R.string.zm_clips_receiving_meeting_call_in_clips_stop_recording_button_453189,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clips is stopped before the listener runs, so onPositiveClick
                                // sees the recording already stopped.
                                VideoBoxApplication.getNonNullSelfInstance().stopZClipsWithCleanUp(false);

                                if (buttonClickListener != null) {
                                    buttonClickListener.onPositiveClick();
                                }
                            }
                        })
                .setNegativeButton(
                        R.string.zm_clips_receiving_meeting_call_in_clips_continue_recording_button_453189,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (buttonClickListener != null) {
                                    buttonClickListener.onNegativeClick();
                                }
                            }
                        })
                .create();
    }

    @Override
    public void setOnButtonClickListener(@Nullable DialogClickListener listener) {
        buttonClickListener = listener;
    }

    /**
     * Accepts a null manager and does nothing when no fragment is registered under TAG; the cast
     * assumes only this class uses that tag.
     */
    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        MeetingInZClipsConfirmDialog dialog = (MeetingInZClipsConfirmDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

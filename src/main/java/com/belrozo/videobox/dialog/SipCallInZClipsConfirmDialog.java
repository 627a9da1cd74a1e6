/*
 * Non-cancelable prompt, shown only while the ZClips process runs, with one button that stops
 * ZClips and one that leaves it running. showIfZClipsRunning checks the process and delegates to
 * show, which attaches a single instance under TAG when shouldShow allows and hands over the
 * listener. dismiss removes that instance by TAG. The positive button calls
 * stopZClipsWithCleanUp(false) before onPositiveClick; the negative one only calls
 * onNegativeClick. Unlike ReceivingCallInZClipsDialog, it takes its fragment manager from the
 * caller and carries no arguments.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.DialogClickListener;
import us.zoom.videomeetings.R;

public class SipCallInZClipsConfirmDialog extends ZMDialogFragment {
    private static final String TAG = "SipCallInZClipsConfirmDialog";

    // Listener to listen for different button click action;
    private DialogClickListener listener;


    public SipCallInZClipsConfirmDialog() {
        setCancelable(false);
    }

    /**
     * Shows the dialog while ZClips is running.
     * @return true if the dialog was requested
     */
    public static boolean showIfZClipsRunning(@NonNull FragmentManager fragmentManager, DialogClickListener listener) {
        VideoBoxApplication instance = VideoBoxApplication.getNonNullSelfInstance();
        if (instance.isZClipsProcessRunning()) {
            SipCallInZClipsConfirmDialog.show(fragmentManager, listener);
            // True once show was requested, even if shouldShow then suppresses the dialog.
            return true;
        }
        return false;
    }

    public static void show(@NonNull FragmentManager manager, DialogClickListener listener) {
        if (ZMDialogFragment.shouldShow(manager, TAG, null)) {
            // The instance is built only after the check passes, so a suppressed show creates
            // nothing.
            SipCallInZClipsConfirmDialog dialog = new SipCallInZClipsConfirmDialog();
            dialog.setOnButtonClickListener(listener);
            dialog.showNow(manager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // requireActivity throws when there is no host activity, instead of falling back to an
        // empty dialog as ReceivingCallInZClipsDialog does.
        FragmentActivity activity = requireActivity();
        // These are resource ids that are passed to the builder unresolved.
        int title = R.string.zm_clips_block_start_other_feature_title_453189;
        int message = R.string.zm_clips_block_start_other_feature_message_453189;
        int endingRecordButtonTest = R.string.zm_clips_receiving_meeting_call_in_clips_stop_recording_button_453189;
        int continueButtonText = R.string.zm_clips_receiving_meeting_call_in_clips_continue_recording_button_453189;

        Dialog magicDialog = new ZMAlertDialog.Builder(activity)
                .setVerticalButtonStyle(true)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(endingRecordButtonTest, (dialog, which) -> {
                    // ZClips is stopped before the listener is told, so onPositiveClick sees the
                    // stop already requested.
                    VideoBoxApplication.getNonNullSelfInstance().stopZClipsWithCleanUp(false); // stop ZClips
                    if(listener != null) {
                        listener.onPositiveClick();
                    }
                })
                .setNegativeButton(continueButtonText, (dialog, which) -> {
                    if (listener != null) {
                        listener.onNegativeClick(); // continue in ZClips
                    }
                })
                .create();
        return magicDialog;
    }

    @Override
    public void setOnButtonClickListener(DialogClickListener listener) {
        this.listener = listener;
    }


    public static void dismiss(FragmentManager fragmentManager) {
        // A null manager, or no instance under TAG, returns quietly.
        if (fragmentManager == null) {
            return;
        }

        SipCallInZClipsConfirmDialog dialog = (SipCallInZClipsConfirmDialog)fragmentManager.findFragmentByTag(
                TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
    }


}

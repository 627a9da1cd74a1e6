/*
 * Non-cancelable prompt, shown only while the ZClips process runs, whose two buttons either stop
 * ZClips or leave it running. showIfZClipsRunning checks the process and the front activity. The
 * private show then attaches one instance under TAG with an arguments bundle, subject to
 * shouldShow, and hands over the listener. The positive button calls stopZClipsWithCleanUp(false)
 * and then onPositiveClick; the negative button only calls onNegativeClick. dismiss finds the
 * instance by TAG. The listener lives only in a field set before showNow, so a re-created instance
 * fires no callback, but its positive button still stops ZClips.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.DialogClickListener;
import us.zoom.videomeetings.R;

public class ReceivingCallInZClipsDialog extends ZMDialogFragment {
    private static final String TAG = "ReceivingCallInZClipsDialog";

    private static final String ARG_CALLER_NAME = "arg_caller_name";

    // Listener to listen for different button click action;
    private DialogClickListener listener;

    public ReceivingCallInZClipsDialog() {
        setCancelable(false);
    }

    /**
     * Shows the dialog on the front activity while ZClips is running.
     * @return true if the dialog was requested
     */
    public static boolean showIfZClipsRunning(DialogClickListener listener) {
        VideoBoxApplication instance = VideoBoxApplication.getNonNullSelfInstance();
        if (instance.isZClipsProcessRunning()) {
            // Without a front activity there is no fragment manager to attach to, so false is
            // returned and nothing is shown.
            AppCompatActivity frontActivity = ZMActivity.getFrontActivity();
            if (frontActivity != null) {
                ReceivingCallInZClipsDialog.show(frontActivity.getSupportFragmentManager(),
                        listener, "");
                // True means only that the show was requested. shouldShow inside show can still
                // decline it.
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getActivity();
        // A missing host activity or missing arguments both give the base class's empty dialog
        // instead of the prompt.
        if (context == null) {
            return createEmptyDialog();
        }
        Bundle bundle = getArguments();
        if (bundle == null) {
            return createEmptyDialog();
        }
        bundle.getString(ARG_CALLER_NAME);

        String title = context.getString(R.string.zm_clips_receiving_meeting_call_in_clips_title_453189);
        String message = context.getString(R.string.zm_clips_receiving_meeting_call_in_clips_message_453189);
        String positiveBtnText = context.getString(R.string.zm_clips_receiving_meeting_call_in_clips_stop_recording_button_453189);
        String negativeBtnText = context.getString(R.string.zm_clips_receiving_meeting_call_in_clips_continue_recording_button_453189);

        Dialog magicDialog = new ZMAlertDialog.Builder(context)
                .setVerticalButtonStyle(true)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveBtnText, (dialog, which) -> {
                    // ZClips is stopped first, so onPositiveClick runs after the stop call has
                    // returned.
                    VideoBoxApplication.getNonNullSelfInstance().stopZClipsWithCleanUp(false); // stop ZClips
                    if(listener != null) {
                        listener.onPositiveClick();
                    }
                })
                .setNegativeButton(negativeBtnText, (dialog, which) -> {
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
        // A null manager, or no fragment under TAG, makes this a no-op.
        if (fragmentManager == null) {
            return;
        }

        ReceivingCallInZClipsDialog dialog = (ReceivingCallInZClipsDialog)fragmentManager.findFragmentByTag(
                TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    private static void show(@NonNull FragmentManager manager, DialogClickListener listener, String callerName) {
        ReceivingCallInZClipsDialog dialog = new ReceivingCallInZClipsDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CALLER_NAME, callerName);
        // The arguments and listener are attached only when shouldShow allows. Otherwise the new
        // instance is simply dropped.
        if (ZMDialogFragment.shouldShow(manager, TAG, bundle)) {
            dialog.setArguments(bundle);
            dialog.setOnButtonClickListener(listener);
            dialog.showNow(manager, TAG);
        }

    }




}

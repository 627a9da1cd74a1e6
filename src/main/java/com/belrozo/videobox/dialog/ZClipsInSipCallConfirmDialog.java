/*
 * Non-cancelable notice with one OK button that forwards the click to the listener's
 * onPositiveClick. show attaches a single instance under TAG, subject to shouldShow, and gives it
 * the listener before showNow; dismiss looks the instance up by TAG and closes it. The listener is
 * held only in a field, so after the system re-creates the fragment, OK triggers no callback.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.DialogClickListener;
import us.zoom.videomeetings.R;

public class ZClipsInSipCallConfirmDialog extends ZMDialogFragment {
    private static final String TAG = "ZClipsInSipCallConfirmDialog";


    // Listener to listen for different button click action;
    private DialogClickListener listener;


    public ZClipsInSipCallConfirmDialog() {
        // Back presses cannot cancel the fragment's dialog. The built dialog is also marked
        // non-cancelable below.
        setCancelable(false);
    }

    public static void show(@NonNull FragmentManager manager, DialogClickListener listener) {
        // A declined shouldShow check means no instance is created and the listener is dropped.
        if (ZMDialogFragment.shouldShow(manager, TAG, null)) {
            ZClipsInSipCallConfirmDialog dialog = new ZClipsInSipCallConfirmDialog();
            dialog.setOnButtonClickListener(listener);
            dialog.showNow(manager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // requireActivity throws if the fragment has lost its host activity, instead of returning
        // an empty dialog.
        FragmentActivity activity = requireActivity();
        int title = R.string.zm_clips_block_start_clips_due_to_sip_title_453189;
        int message = R.string.zm_clips_block_start_clips_due_to_sip_message_453189;
        int okButtonText = R.string.zm_btn_ok;

        Dialog magicDialog = new ZMAlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okButtonText, (dialog, which) -> {
                    // With no listener set, OK makes no callback.
                    if(listener != null) {
                        listener.onPositiveClick();
                    }
                })
                .create();

        return magicDialog;
    }

    @Override
    public void setOnButtonClickListener(DialogClickListener listener) {
        // The OK lambda reads this field when clicked, not when the dialog is built.
        this.listener = listener;
    }


    public static void dismiss(FragmentManager fragmentManager) {
        // A null manager, or no dialog under TAG, leaves nothing to dismiss.
        if (fragmentManager == null) {
            return;
        }

        ZClipsInSipCallConfirmDialog dialog = (ZClipsInSipCallConfirmDialog)fragmentManager.findFragmentByTag(
                TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}

/*
 * Shows a non-cancelable notice about original sound with a single OK button that adds no action
 * of its own. The dialog is added under its own class name, and onCreateDialog returns an empty
 * dialog when no activity is attached.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class OriginalSoundEnablePromptDialog extends ZMDialogFragment {

    /**
     * Returns early without showing anything when shouldShow rejects the tag it is given.
     */
    public static void show(@NonNull ZMActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (!shouldShow(fm, ZMRecordingStartDisclaimerDialog.class.getName(), null)) {
            return;
        }
        OriginalSoundEnablePromptDialog dialog = new OriginalSoundEnablePromptDialog();

        dialog.show(fm, OriginalSoundEnablePromptDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Without an activity there is no context for the builder, so an empty dialog keeps the
        // non-null return contract.
        if (activity == null) {
            return createEmptyDialog();
        }
        return new ZmAlertDialogBuilder(activity)
                .setCancelable(false)
                .setTitle(R.string.zm_msg_enable_original_sound_prompt_title_118397)
                .setMessage(R.string.zm_msg_enable_original_sound_prompt_msg_118397)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
    }
}

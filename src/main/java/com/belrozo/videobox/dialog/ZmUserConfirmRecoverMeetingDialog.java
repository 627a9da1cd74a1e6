/*
 * Asks whether to recover the meeting, using a title and description supplied by the caller. The
 * answer goes to the default conference instance as userConfirmRecoverMeeting(true) or
 * userConfirmRecoverMeeting(false). showRecoverDialog passes the text through fragment arguments
 * and shows the dialog synchronously only when shouldShow permits. onCreateDialog builds an alert
 * that cannot be cancelled and that swallows back-key releases.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmUserConfirmRecoverMeetingDialog extends ZMDialogFragment {

    private static final String TAG = "ZmUserConfirmRecoverMeetingDialog";

    private static final String KEY_TITLE = "ARGS_TITLE";
    private static final String KEY_DESCRIBE = "ARGS_DESCRIBE";

    private String title = "";
    private String describe = "";

    /**
     * The arguments keep the text across fragment re-creation.
     */
    public static void showRecoverDialog(FragmentManager fm, String title, String describe) {
        if (!shouldShow(fm, TAG, null)) {
            return;
        }

        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_DESCRIBE, describe);
        ZmUserConfirmRecoverMeetingDialog dialog = new ZmUserConfirmRecoverMeetingDialog();
        dialog.setArguments(args);
        dialog.showNow(fm, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        // Set on the fragment as well as on the builder below, so showing the fragment does not
        // make the dialog cancelable again.
        setCancelable(false);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The "" default covers both a missing key and a null value stored by
            // showRecoverDialog.
            title = arguments.getString(KEY_TITLE, "");
            describe = arguments.getString(KEY_DESCRIBE, "");
        }

        ZmAlertDialogBuilder alertDialogBuilder = new ZmAlertDialogBuilder(activity);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(describe);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setCanceledOnTouchOutside(false);
        alertDialogBuilder.setPositiveButton(R.string.zm_meeting_user_confirm_to_recover_915784, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConfInstMgr.getInstance().getDefaultConfInst().userConfirmRecoverMeeting(true);
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConfInstMgr.getInstance().getDefaultConfInst().userConfirmRecoverMeeting(false);
            }
        });
        Dialog dialog = alertDialogBuilder.create();
        // Only the release of the back key is consumed. The press is passed on, but the dialog's
        // own back handling reacts to the release, so back cannot close it.
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                int action = keyEvent.getAction();
                if (action == KeyEvent.ACTION_UP) {
                    return true;
                }
            }

            return false;
        });
        return dialog;
    }
}

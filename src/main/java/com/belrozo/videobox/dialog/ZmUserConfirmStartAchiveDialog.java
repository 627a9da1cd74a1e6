/*
 * Asks the user to confirm joining a meeting that will be archived, using a title and description
 * supplied by the caller. The choice goes to the default conference instance through
 * userConfirmStartArchive: join maps to true, and join without archiving maps to false. It uses
 * the same argument passing and shouldShow/showNow steps as the recover dialog, but without a
 * back-key listener.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmUserConfirmStartAchiveDialog extends ZMDialogFragment {

    private static final String TAG = "ZmUserConfirmStartAchiveDialog";

    private static final String KEY_TITLE = "ARGS_TITLE";
    private static final String KEY_DESCRIBE = "ARGS_DESCRIBE";

    private String title = "";
    private String describe = "";

    /**
     * shouldShow gates creation by this class's tag, and showNow commits synchronously under that
     * same tag.
     */
    public static void showStartArchiveDialog(FragmentManager fm, String title, String describe) {
        if (!shouldShow(fm, TAG, null)) {
            return;
        }

        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_DESCRIBE, describe);
        ZmUserConfirmStartAchiveDialog dialog = new ZmUserConfirmStartAchiveDialog();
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

        // Making the fragment non-cancelable means back presses and outside taps cannot close the
        // dialog without a choice.
        setCancelable(false);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key or a null value becomes an empty string.
            title = arguments.getString(KEY_TITLE, "");
            describe = arguments.getString(KEY_DESCRIBE, "");
        }

        ZmAlertDialogBuilder alertDialogBuilder = new ZmAlertDialogBuilder(activity);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(describe);
        // The positive label is the join-a-meeting string, so joining counts as consent to start
        // archiving.
        alertDialogBuilder.setPositiveButton(R.string.zm_lbl_join_a_meeting_21854, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConfInstMgr.getInstance().getDefaultConfInst().userConfirmStartArchive(true);
            }
        });

        alertDialogBuilder.setNegativeButton(R.string.zm_btn_join_without_archiving_686208, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConfInstMgr.getInstance().getDefaultConfInst().userConfirmStartArchive(false);
            }
        });
        Dialog dialog = alertDialogBuilder.create();
        return dialog;
    }
}

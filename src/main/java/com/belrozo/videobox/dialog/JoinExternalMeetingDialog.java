/*
 * Asks the user to confirm joining a meeting whose title and description come from a
 * CustomizeInfo, and reports the answer to the default conference instance. showJoinConfirmDialog
 * skips null or empty info, serializes it into the arguments, and shows the dialog under the
 * class-name tag when shouldShow agrees. onCreateDialog reads the info back and builds the dialog.
 * Join calls onUserConfirmUnreliableVanityURL(false) and "do not join" calls it with true. The
 * dialog is not cancelable, so only a button press produces an answer.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class JoinExternalMeetingDialog extends ZMDialogFragment {
    /**
     * Argument key for the serialized CustomizeInfo, written by showJoinConfirmDialog and read in
     * onCreateDialog.
     */
    public final static String joinMeetingConfirmInfo = "joinMeetingConfirmInfo";

    public JoinExternalMeetingDialog() {
        setCancelable(false);
    }

    public static void showJoinConfirmDialog(FragmentManager fm, CustomizeInfo info) {
        // Checked up front so no fragment is added when there is nothing to show.
        if (info == null || info.isEmpty()) {
            return;
        }

        JoinExternalMeetingDialog dialog = new JoinExternalMeetingDialog();
        String tag = JoinExternalMeetingDialog.class.getName();
        Bundle arguments = new Bundle();
        arguments.putSerializable(joinMeetingConfirmInfo, info);
        // Unlike the other dialogs here, the whole arguments bundle, including the info, is passed
        // to shouldShow.
        if (!shouldShow(fm, tag, arguments)) {
            return;
        }

        dialog.setArguments(arguments);
        dialog.showNow(fm, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle arguments = getArguments();
        if (activity == null || arguments == null) {
            return createEmptyDialog();
        }

        // Checked again at creation, and an empty dialog is returned if the stored info is missing
        // or empty.
        CustomizeInfo info =
                (CustomizeInfo) arguments.getSerializable(joinMeetingConfirmInfo);
        if (info == null || info.isEmpty()) {
            return createEmptyDialog();
        }

        return new ZmAlertDialogBuilder(activity)
                .setTitle(info.getTitle())
                .setMessage(info.getDescription())
                .setPositiveButton(
                        R.string.zm_btn_join,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Join passes false and the negative button passes true, so the
                                // flag must stay matched to the button if the buttons change.
                                ConfInstMgr.getInstance().getDefaultConfInst().onUserConfirmUnreliableVanityURL(false);
                            }
                        })
                .setNegativeButton(R.string.zm_btn_do_not_join_167974,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ConfInstMgr.getInstance().getDefaultConfInst().onUserConfirmUnreliableVanityURL(true);
                            }
                        })
                .create();
    }

}

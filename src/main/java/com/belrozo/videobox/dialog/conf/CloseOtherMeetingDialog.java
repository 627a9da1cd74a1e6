/*
 * Asks whether to end another meeting or leave this one, using an alert built from the current
 * context. showDialog adds the fragment with showNow, so it is attached before the call returns.
 * The positive button reports a leave reason to the default conference instance and then calls the
 * meeting leave helper. The negative button and a cancel both use leaveCausedByOtherMeeting.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.MeetingStateUtils;

import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Only one meeting may run at a time: ends the other meeting (leave reason "1"), or leaves this one (reason "20",
 * also on back or an outside tap), as the in-person meeting's dependency does. Shown under its class-name tag.
 */
public class CloseOtherMeetingDialog extends ZMDialogFragment {
    private static final String TAG = CloseOtherMeetingDialog.class.getName();

    public static void showDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null || !shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        new CloseOtherMeetingDialog().showNow(fragmentManager, TAG);
    }

    public CloseOtherMeetingDialog() {
        // Set in the constructor, so an instance the fragment manager recreates is cancelable too.
        setCancelable(true);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // The base handling runs first, then the same leave as the negative button.
        super.onCancel(dialog);
        leaveCausedByOtherMeeting();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        if (context == null) {
            // Without a context no alert can be built, so the base class's empty dialog is
            // returned instead.
            return createEmptyDialog();
        }
        return new ZmAlertDialogBuilder(context)
                .setTitle(R.string.zm_alert_meeting_alert)
                .setMessage(R.string.zm_msg_conffail_single_meeting_restricted_confirm)
                .setPositiveButton(R.string.zm_btn_end_other_meeting, (d, w) -> {
                    ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason("1", true);
                    MeetingStateUtils.leaveMeeting();
                })
                .setNegativeButton(R.string.zm_btn_cancel, (d, w) -> leaveCausedByOtherMeeting())
                .create();
    }

    /**
     * Reads only the shared ConfInstMgr default conference and no fragment state. The reason is
     * sent before leaveConference is called.
     */
    private static void leaveCausedByOtherMeeting() {
        ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason("20", true);
        ConfInstMgr.getInstance().getDefaultConfInst().leaveConference();
    }
}

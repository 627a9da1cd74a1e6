/*
 * Asks whether to share the user's pronouns in the meeting, with no way to cancel. showDialog
 * returns outside a meeting and otherwise shows the dialog under TAG when shouldShow allows. The
 * message is formatted with the user's pronouns. Share and Don't share each send a different user
 * command to conference instance 1, carrying the user's own id.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ConfirmSharePronounsDialog extends ZMDialogFragment {
    private static final String TAG = "ConfirmSharePronounsDialog";

    /**
     * Both the fragment and the built dialog are non-cancelable, so the user must press one of the
     * two buttons to leave.
     */
    public ConfirmSharePronounsDialog() {
        setCancelable(false);
    }

    public static void showDialog(FragmentManager fragmentManager) {
        if (!MeetingUtils2.isInMeeting()) {
            return;
        }

        if (shouldShow(fragmentManager, TAG, null)) {
            ConfirmSharePronounsDialog dlg = new ConfirmSharePronounsDialog();
            dlg.showNow(fragmentManager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        // The pronouns are read when the dialog is built and inserted into the message format.
        String msg = getString(R.string.zm_alert_share_pronouns_confirm_start_msg_273492,
                MeetingUtils2.getMyPronouns());

        return new ZmAlertDialogBuilder(activity)
                .setCancelable(false)
                .setMessage(msg)
                .setPositiveButton(R.string.zm_btn_share_285974, (d, w) ->
                        ConfInstMgr.getInstance().getConfInst(1).handleUserCmd(90, MeetingUtils2.getMyUserId())
                )
                .setNegativeButton(R.string.zm_btn_dont_share_273492, (d, w) ->
                        ConfInstMgr.getInstance().getConfInst(1).handleUserCmd(91, MeetingUtils2.getMyUserId())
                )
                .create();
    }
}

/*
 * Base alert reporting that a participant report succeeded, with an OK button that dismisses it.
 * onCreateDialog reads the dialog type from the report manager's dialog controller, and every
 * switch branch builds the same result dialog. Subclasses get closeDialog as a protected way to
 * dismiss.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.report.ZmInMeetingReportDialogController;
import com.belrozo.videobox.confapp.meeting.report.ZmInMeetingReportMgr;

import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 *
 * Report相关的dialog
 */
public abstract class BaseReportParticipantsSuccessDialog extends ZMDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        switch (ZmInMeetingReportMgr.getInstance().getDialogCtrl().parseDialogType()) {
          default:
              return createResultDialog();
          case removeNone:
        }
        return createResultDialog();
    }

    @NonNull
    private Dialog createResultDialog() {
        // Without an attached activity, an empty dialog is returned instead of the alert.
        FragmentActivity context = getActivity();
        if (context == null) {
            return createEmptyDialog();
        }
        return new ZmAlertDialogBuilder(context)
                .setTitle(R.string.zm_lbl_report_participant_issue_result_dialog_title_200528)
                .setMessage(R.string.zm_lbl_report_participant_issue_result_dialog_description_200528)
                .setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> dismiss())
                .create();
    }

    /**
     * Lets subclasses dismiss without calling dismiss directly.
     */
    protected void closeDialog() {
        dismiss();
    }
}

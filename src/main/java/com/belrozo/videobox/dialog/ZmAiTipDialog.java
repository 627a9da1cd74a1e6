/*
 * Shows an informational dialog with a single OK button whose message depends on the meeting's
 * current AI features. getTipMessage chooses among the tip strings by a fixed priority, and
 * onCreateDialog puts the result into a scrollable message.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmAiTipDialog extends ZMDialogFragment {

    private static final String TAG = "ZmAiTipDialog";

    public ZmAiTipDialog() {
        setCancelable(false);
    }

    private String getTipMessage() {
        // Voice recording takes priority over everything else; otherwise smart summary is checked,
        // with the query state choosing between its two variants.
        if (ConfHelper2.isVoiceRecording()) {
            return getResources().getString(R.string.zm_meeting_voice_recording_summary_click_tips_893176);
        } else if (MeetingUtils2.isSmartSummaryEnabled()) {
            if (ConfHelper2.isQueryEnabled()) {
                return getResources().getString(R.string.zm_summary_queries_tip_msg_576027);
            } else {
                return getResources().getString(R.string.zm_summary_tip_warn_msg_576027);
            }
        } else if (ConfHelper2.isQueryEnabled()) {
            return getResources().getString(R.string.zm_queries_tip_warn_msg_576027);
        } else {
            // With no feature active, the message is an empty string and the dialog shows only the
            // button.
            return "";
        }
    }

    public static ZmAiTipDialog newInstance() {
        return new ZmAiTipDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(activity)
                .setCancelable(true)
                .setMessageScrollable(true)
                .setPositiveButton(R.string.zm_btn_ok, null);
        builder.setVerticalButtons(true);
        builder.setMessage(getTipMessage());
        ZmDialog dialog = builder.create();
        // Touching outside does not close it, while the dialog itself is marked cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        return dialog;
    }

}

/*
 * Builds a cancelable yes/no alert whose title depends on the isStart argument. On Yes it passes
 * the call read from the arguments to switchCall. No and a cancel only close the dialog, with no
 * callback.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.belrozo.videobox.confapp.meeting.premeeting.ReminderOption;

import us.zoom.uicommon.dialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks whether to leave this meeting for another call. The call comes from the arguments
 * "urlAction", "screenName", "isStart", "confidence" and "ARG_REMINDER_OPTION"; Yes hands it to
 * switchCall.
 */
public abstract class ZmBaseSwitchCallDialog extends ZMDialogFragment {

    public ZmBaseSwitchCallDialog() {
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing arguments read as false, so the title falls back to the call-switch text.
        boolean isStart = args != null && args.getBoolean("isStart");
        return new ZmAlertDialogBuilder(getActivity())
            .setTitle(isStart ? R.string.zm_alert_switch_start_meeting : R.string.zm_alert_switch_call_direct_share_97592)
            .setCancelable(true)
            .setNegativeButton(R.string.zm_btn_no, (DialogInterface.OnClickListener) (dialog, which) -> {
            })
            .setPositiveButton(R.string.zm_btn_yes, (DialogInterface.OnClickListener) (dialog, which) -> {
                // Without arguments, Yes only closes the dialog. The argument values are read when
                // Yes is tapped, not when the dialog is built. Absent keys reach switchCall as
                // null or false.
                if (args != null) {
                    ReminderOption reminderOption = args.getParcelable("ARG_REMINDER_OPTION");
                    switchCall(args.getString("urlAction"), args.getString("screenName"),
                        args.getBoolean("confidence"), reminderOption);
                }
            })
            .create();
    }

    protected abstract void switchCall(String urlAction, String screenName, boolean confidence, ReminderOption reminderOption);
}

/*
 * newInstance only creates the dialog with one flag in its arguments. Unlike several of its
 * neighbours, it does not show itself, so the caller must add it to a fragment manager.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Opened and closed by its callers under its class-name tag. Its own content is not rebuilt here.
 */
public class PayerReminderDialog extends ZMDialogFragment {

    private static final String ARG_ACTION_AFTER_ALERT_DISMISSED = "arg_action_after_alert_dismissed";

    @NonNull
    public static PayerReminderDialog newInstance(boolean isActionAfterAlertDismissed) {
        PayerReminderDialog dialog = new PayerReminderDialog();
        Bundle args = new Bundle();
        // The flag lives in the arguments bundle so that it survives fragment recreation.
        // onCreateDialog here does not read it.
        args.putBoolean(ARG_ACTION_AFTER_ALERT_DISMISSED, isActionAfterAlertDismissed);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return createEmptyDialog();
    }
}

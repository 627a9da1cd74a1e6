/*
 * Notice telling the user how long remains before an upgrade takes effect. newInstance stores the
 * delay in the arguments, and onCreateDialog formats it into the message. While the dialog is
 * showing, updateDelayTime can rewrite that message with a new value. Pressing OK turns off
 * further alerts of this kind in shared storage.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;

import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmBeforeUpgradeMMRDialog extends ZMDialogFragment {
    private final static String TAG = "ZmBeforeUpgradeMMRDialog";

    private final static String KEY_DELAY_TIME = "ARG_DELAY_TIME";

    public ZmBeforeUpgradeMMRDialog() {
        setCancelable(false);
    }

    /**
     * The delay is kept in the arguments so a recreated fragment shows the same value.
     */
    public static ZmBeforeUpgradeMMRDialog newInstance(long mDelayTime) {
        ZmBeforeUpgradeMMRDialog dialog = new ZmBeforeUpgradeMMRDialog();
        Bundle args = new Bundle();
        args.putLong(KEY_DELAY_TIME, mDelayTime);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Negative delays are ignored, and nothing changes unless the dialog is a ZmDialog that is
     * currently showing. The long is narrowed to int for formatting, so for example 45 shows as
     * 45.
     */
    public void updateDelayTime(long mDelayTime) {
        if (mDelayTime < 0) {
            return;
        }
        final Dialog dialog = getDialog();
        if (dialog != null && dialog.isShowing() && (dialog instanceof ZmDialog)) {
            ((ZmDialog) dialog).setMessage(getString(R.string.zm_tip_msg_before_upgrade_mmr_716356, (int) mDelayTime));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        Bundle args = getArguments();
        // Without arguments there is no delay to show, so a placeholder dialog is returned.
        if (args == null) {
            return createEmptyDialog();
        }
        // A missing delay value formats as 0.
        long mDelayTime = args.getLong(KEY_DELAY_TIME, 0);
        Logger2.d(TAG, " mDelayTime==" + mDelayTime);
        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(activity);
        ZmDialog dialog = builder
                .setCancelable(true)
                .setVerticalButtons(false)
                .setMessage(getString(R.string.zm_tip_msg_before_upgrade_mmr_716356, (int) mDelayTime))
                .setNegativeButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the OK button records this; closing the dialog with the back key
                        // leaves alerts enabled.
                        ConfMultiInstStorageManagerForJava.getSharedStorage().setCanShowMmrUpdateAlert(false);
                    }
                })
                .create();
        // Touching outside does not close the dialog, while the back key still can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        return dialog;
    }
}

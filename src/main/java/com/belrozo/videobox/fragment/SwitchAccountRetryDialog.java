/*
 * Cancelable alert that asks whether to retry an account switch: Retry calls the RetryListener
 * given to show, and Cancel runs no code of its own. show does nothing unless the context is a
 * ZMActivity, whose support fragment manager hosts the dialog. onCreateDialog builds the alert
 * only when the host activity is a ZMActivity and falls back to an empty dialog otherwise.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SwitchAccountRetryDialog extends ZMDialogFragment {

    private static final String TAG = "SwitchAccountRetryDialog";

    public interface RetryListener {
        void retry();
    }

    @Nullable
    private RetryListener retryListener;

    public SwitchAccountRetryDialog() {
        // Cancelable, so the back key can dismiss the dialog; onCreateDialog also allows
        // dismissing by a tap outside.
        setCancelable(true);
    }

    /**
     * A null or non-ZMActivity context returns without showing. The listener is stored on the new
     * instance before show, under the class name tag.
     */
    public static void show(@Nullable Context context, @Nullable RetryListener retryListener) {
        FragmentManager fm = null;
        if (context instanceof ZMActivity) {
            fm = ((ZMActivity) context).getSupportFragmentManager();
        }
        if (fm == null) {
            return;
        }
        SwitchAccountRetryDialog dialog = new SwitchAccountRetryDialog();
        dialog.retryListener = retryListener;
        dialog.show(fm, SwitchAccountRetryDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With no activity an empty dialog is returned. A host that is not a ZMActivity is
        // reported through ThrowUtils as a ClassCastException, and an empty dialog is returned if
        // that call does not throw.
        if (getActivity() == null) {
            return createEmptyDialog();
        }
        if (!(getActivity() instanceof ZMActivity)) {
            ThrowUtils.wrapAndThrow(new ClassCastException("SwitchAccountRetryDialog-> onCreateDialog: " + getActivity()));
            return createEmptyDialog();
        }
        final ZMActivity activity = (ZMActivity) getActivity();
        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(activity)
                .setTitle(getResources().getString(R.string.zm_alert_switch_account_retry_title_594857))
                .setPositiveButton(R.string.zm_btn_retry, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A tap after the fragment has detached does nothing; otherwise the
                        // listener runs if one was set.
                        ZMActivity currentActivity = (ZMActivity) getActivity();
                        if (currentActivity == null) {
                            return;
                        }
                        if (retryListener != null) {
                            retryListener.retry();
                        }
                    }
                }).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        Dialog dialog = builder.create();
        // A touch outside the dialog cancels it, the same as the back key.
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

}

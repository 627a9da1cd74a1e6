/*
 * Shows an error alert and, by default, finishes the host activity once the alert goes away.
 * show() puts an ErrorInfo into the fragment's arguments and adds a new instance tagged with the
 * class name. onCreateDialog and onDismiss each read that ErrorInfo back from the arguments, so
 * the alert is rebuilt from the same data when the fragment is recreated.
 */
package us.zoom.uicommon.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;

/** Error alert with a title, a message and an OK button; it can finish its activity when dismissed. */
public class ErrorMsgConfirmDialog extends ZMDialogFragment {
    private static final String ARG_ERROR_INFO = "errorInfo";

    public static class ErrorInfo implements Serializable {
        @Nullable
        private final String title;
        @Nullable
        private final String message;
        private final int errorCode;
        /**
         * Starts true, so any dismissal finishes the activity; call
         * setFinishActivityOnDismiss(false) before show() to keep it open.
         */
        private boolean finishActivityOnDismiss = true;

        public ErrorInfo(@Nullable String title, @Nullable String message, int errorCode) {
            this.title = title;
            this.message = message;
            this.errorCode = errorCode;
        }

        public void setFinishActivityOnDismiss(boolean finishActivityOnDismiss) {
            this.finishActivityOnDismiss = finishActivityOnDismiss;
        }
    }

    public ErrorMsgConfirmDialog() {
        // Back press can close the alert, and that path still runs onDismiss and its activity
        // finish.
        setCancelable(true);
    }

    public static void show(@Nullable ZMActivity activity, @NonNull ErrorInfo errorInfo) {
        // With no activity, nothing is shown and errorInfo is dropped.
        if (activity == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable(ARG_ERROR_INFO, errorInfo);
        ErrorMsgConfirmDialog dialog = new ErrorMsgConfirmDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), ErrorMsgConfirmDialog.class.getName());
    }

    @Nullable
    private ErrorInfo getErrorInfo() {
        Bundle args = getArguments();
        // Null when the fragment was added without arguments; a value stored under the key must be
        // an ErrorInfo or the cast throws.
        return args == null ? null : (ErrorInfo) args.getSerializable(ARG_ERROR_INFO);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ErrorInfo errorInfo = getErrorInfo();
        FragmentActivity activity = getActivity();
        // A blank dialog is returned here because onCreateDialog must not return null.
        if (errorInfo == null || activity == null) {
            return createEmptyDialog();
        }
        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(activity);
        // A null or empty title or message leaves that part of the alert unset.
        if (!StringUtils.isEmptyOrNull(errorInfo.title)) {
            builder.setTitleText(errorInfo.title);
        }
        if (!StringUtils.isEmptyOrNull(errorInfo.message)) {
            builder.setMessageText(errorInfo.message);
        }
        // The OK button has no listener, so closing the alert takes effect only through onDismiss.
        builder.setPositiveButton(R.string.zm_btn_ok, null);
        return builder.create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        ErrorInfo errorInfo = getErrorInfo();
        Activity activity = getActivity();
        // The isFinishing check keeps an activity that is already closing from being finished a
        // second time.
        if (errorInfo != null && errorInfo.finishActivityOnDismiss && activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}

/*
 * Shows a non-cancelable alert with a caller-supplied message, a "later" button and a sign-in
 * button. showLogOffAlert stores the message in the arguments and the callback in a field, then
 * shows the dialog synchronously under its class-name tag. onCreateDialog reads the message back,
 * and each button forwards to the matching LogOffAlertListener method.
 */
package com.belrozo.videobox.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Dialog which alerts the user about being logged off.
 */
public class LogOffAlertDialog extends ZMDialogFragment {

    /**
     * This is the Bundle key that carries the message from showLogOffAlert to onCreateDialog.
     */
    private static final String MESSAGE_KEY = "message";

    /**
     * The listener lives only on this instance and is not in the arguments. A dialog rebuilt by
     * the fragment manager has it null, and the null checks in both button handlers cover that
     * case.
     */
    private LogOffAlertListener listener;

    /**
     * These are the callbacks for the two buttons: clickLater for the negative one and clickSignIn
     * for the positive one.
     */
    public interface LogOffAlertListener {

        void clickLater();

        void clickSignIn();
    }

    /**
     * Show the log off alert dialog.
     * @param activity the specific activity
     * @param message the message you wanted to show to the log off dialog
     * @param callback the click callback of log off dialog's action button
     */
    public static void showLogOffAlert(ZMActivity activity, String message, LogOffAlertListener callback) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Nothing is shown unless shouldShow allows a dialog under this tag.
        if (!shouldShow(fragmentManager, LogOffAlertDialog.class.getName(), null)) {
            return;
        }

        Bundle bundle = new Bundle();
        LogOffAlertDialog dialog = new LogOffAlertDialog();
        // The listener is assigned before showNow, so it is set by the time the buttons exist.
        dialog.listener = callback;
        bundle.putString(MESSAGE_KEY, message);
        dialog.setArguments(bundle);
        // showNow commits the transaction immediately rather than queuing it.
        dialog.showNow(fragmentManager, LogOffAlertDialog.class.getName());

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        FragmentActivity activity = getActivity();
        // Missing arguments or a detached activity give an empty dialog instead of the alert.
        if (bundle == null || activity == null) {
            return createEmptyDialog();
        }

        String message = bundle.getString(MESSAGE_KEY);
        Dialog dialog = new ZmAlertDialogBuilder(activity)
                .setTitle(R.string.zm_alert_dialog_log_off_title_273365)
                .setMessage(message)
                .setNegativeButton(R.string.zm_btn_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.clickLater();
                        }
                    }
                })
                .setPositiveButton(R.string.zm_title_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.clickSignIn();
                        }
                    }
                })
                .create();
        // only the buttons may close this dialog
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);

        return dialog;
    }
}

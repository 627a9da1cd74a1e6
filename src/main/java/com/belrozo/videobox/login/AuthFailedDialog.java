/*
 * Shows an alert with a single OK button when sign-in or sign-up fails. All public show overloads
 * funnel into the private one. It skips the dialog when shouldShow rejects the class-name tag;
 * otherwise it packs the title and message into the arguments and shows the dialog at once.
 * onCreateDialog rebuilds the alert from those arguments. The dismiss listener lives only in a
 * field, so it runs on dismiss only for the instance created here.
 */
package com.belrozo.videobox.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/** Alert shown when sign-in or sign-up fails; the listener (not kept across recreation) runs on dismiss. */
public class AuthFailedDialog extends ZMDialogFragment {

    private static final String TITLE_KEY = "title";
    private static final String MESSAGE_KEY = "message";

    @Nullable
    private DialogDismissListener listener;

    public static void show(ZMActivity activity, @Nullable String message) {
        show(activity, null, message, null);
    }

    public static void show(ZMActivity activity, @Nullable String title, @Nullable String message) {
        show(activity, title, message, null);
    }

    public static void show(ZMActivity activity, @Nullable String message, @Nullable DialogDismissListener listener) {
        show(activity, null, message, listener);
    }

    private static void show(ZMActivity activity, @Nullable String title, @Nullable String message,
                             @Nullable DialogDismissListener listener) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The class name is both the tag checked here and the tag used in showNow. When the check
        // fails, nothing is created and the listener is never called.
        if (!shouldShow(fragmentManager, AuthFailedDialog.class.getName(), null)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(MESSAGE_KEY, message);
        AuthFailedDialog dialog = new AuthFailedDialog();
        // The listener goes into a field, not the bundle, so a recreated fragment has a null
        // listener and its onDismiss adds nothing.
        dialog.listener = listener;
        dialog.setArguments(bundle);
        // showNow commits synchronously, so the fragment is already in the manager when show
        // returns.
        dialog.showNow(fragmentManager, AuthFailedDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        FragmentActivity activity = getActivity();
        // Without arguments or an attached activity, an empty dialog is returned instead of
        // building an alert from missing data.
        if (bundle == null || activity == null) {
            return createEmptyDialog();
        }
        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(activity)
                .setMessage(bundle.getString(MESSAGE_KEY))
                .setPositiveButton(R.string.zm_btn_ok);
        String title = bundle.getString(TITLE_KEY);
        // The message-only overloads pass a null title, which leaves the alert without a title.
        if (title != null) {
            builder.setTitle(title);
        }
        return builder.create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }
}

/*
 * Shows one message with an OK button in an alert dialog fragment tagged with the class name. The
 * message and the cancelable flag travel in the arguments. onCreateDialog reads both back and
 * applies the flag to the fragment and to the built dialog. dismissDialog closes the dialog
 * through the same tag.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/** A share message with an OK button; one at a time, under its class-name tag. */
public class ShareAlertDialog extends ZMDialogFragment {
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_CANCELABLE = "cancelable";

    public static void showDialog(@NonNull FragmentManager fragmentManager, @Nullable String message, boolean cancelable) {
        if (!shouldShow(fragmentManager, ShareAlertDialog.class.getName(), null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_CANCELABLE, cancelable);
        ShareAlertDialog dialog = new ShareAlertDialog();
        dialog.setArguments(args);
        // showNow commits the fragment right away rather than later, so a dismissDialog made just
        // after finds it under the tag.
        dialog.showNow(fragmentManager, ShareAlertDialog.class.getName());
    }

    public static void showDialog(@NonNull Context context, @NonNull FragmentManager fragmentManager, @StringRes int messageRes, boolean cancelable) {
        // The resource id is turned into text first, so the arguments hold the string, not the id.
        showDialog(fragmentManager, context.getString(messageRes), cancelable);
    }

    public static void dismissDialog(@NonNull FragmentManager fragmentManager) {
        dismiss(fragmentManager, ShareAlertDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle args = getArguments();
        // Without an activity or arguments there is no message to build from, so an empty dialog
        // is returned.
        if (activity == null || args == null) {
            return createEmptyDialog();
        }
        boolean cancelable = args.getBoolean(ARG_CANCELABLE);
        // A DialogFragment's own cancelable setting decides whether back press dismisses it, and
        // the builder gets the same value so both agree. With false, the message stays up until OK
        // is tapped.
        setCancelable(cancelable);
        return new ZmDialog.ZmAlertDialogBuilder(activity).setMessage(args.getString(ARG_MESSAGE))
                .setCancelable(cancelable).setPositiveButton(R.string.zm_btn_ok, null).create();
    }
}

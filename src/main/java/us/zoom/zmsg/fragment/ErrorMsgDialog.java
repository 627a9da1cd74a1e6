/*
 * Shows an error text in an alert dialog with an OK button. newInstance stores the message and
 * title resource in the fragment's arguments, and onCreateDialog reads them back from there each
 * time it builds the dialog.
 */
package us.zoom.zmsg.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * An error text with an OK button; the title is a string resource, or none when it is not positive
 * (callers pass -1).
 */
public class ErrorMsgDialog extends ZMDialogFragment {

    private static final String ARG_ERROR_MESSAGE = "error_message";
    private static final String ARG_TITLE_RES = "title_res";

    @NonNull
    public static ErrorMsgDialog newInstance(@Nullable String errorMessage, int titleRes) {
        Bundle args = new Bundle();
        args.putString(ARG_ERROR_MESSAGE, errorMessage);
        args.putInt(ARG_TITLE_RES, titleRes);
        ErrorMsgDialog dialog = new ErrorMsgDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        // A dialog created without newInstance has no arguments; the empty bundle then gives no
        // title and no message, only the OK button.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(context);
        // A missing key reads as -1, so with titles skipped unless positive, both 0 and -1 leave
        // the dialog untitled.
        int titleRes = args.getInt(ARG_TITLE_RES, -1);
        if (titleRes > 0) {
            builder.setTitle(context.getText(titleRes));
        }
        String message = args.getString(ARG_ERROR_MESSAGE);
        if (message != null) {
            builder.setMessage(message);
        }
        // A null listener leaves OK with no action of its own beyond closing the dialog.
        builder.setPositiveButton(R.string.zm_btn_ok, null);
        return builder.create();
    }
}

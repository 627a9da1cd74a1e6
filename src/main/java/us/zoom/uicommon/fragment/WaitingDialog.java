/*
 * Builds a progress dialog in code: a spinner, optionally followed by a message, in a centered
 * padded row. Each newInstance overload stores either a string resource id or a literal string,
 * plus a fullscreen flag, in the arguments. onCreateDialog reads these back and builds the dialog
 * from them.
 */
package us.zoom.uicommon.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/** A dialog with a spinner and a message, shown while something is in progress. */
public class WaitingDialog extends ZMDialogFragment {
    private static final String ARG_MESSAGE_RES = "message_res";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_FULLSCREEN = "fullscreen";

    public WaitingDialog() {
        // Not cancelable, so back press does not close it; the caller must dismiss it.
        setCancelable(false);
    }

    public static WaitingDialog newInstance(@StringRes int messageRes) {
        return newInstance(messageRes, false);
    }

    public static WaitingDialog newInstance(@StringRes int messageRes, boolean fullscreen) {
        WaitingDialog dialog = new WaitingDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE_RES, messageRes);
        args.putBoolean(ARG_FULLSCREEN, fullscreen);
        dialog.setArguments(args);
        return dialog;
    }

    public static WaitingDialog newInstance(@Nullable String message) {
        return newInstance(message, false);
    }

    public static WaitingDialog newInstance(@Nullable String message, boolean fullscreen) {
        WaitingDialog dialog = new WaitingDialog();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_FULLSCREEN, fullscreen);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Does nothing until the dialog exists, since getDialog() is null before onCreateDialog runs.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        CharSequence message = null;
        boolean fullscreen = false;
        if (args != null) {
            // The String overloads store no resource id, so the default 0 sends them to the
            // ARG_MESSAGE branch.
            int res = args.getInt(ARG_MESSAGE_RES, 0);
            message = res != 0 ? getText(res) : args.getString(ARG_MESSAGE);
            fullscreen = args.getBoolean(ARG_FULLSCREEN, false);
        }
        Dialog dialog = new Dialog(requireContext());
        LinearLayout content = new LinearLayout(requireContext());
        content.setGravity(Gravity.CENTER);
        // 24dp in pixels, for example 48 px at density 2.0.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(requireContext()));
        // A null or empty message gives a spinner-only dialog.
        if (message != null && message.length() > 0) {
            TextView text = new TextView(requireContext());
            // Half the padding sits between the spinner and the text, for example 24 px at density
            // 2.0.
            text.setPadding(pad / 2, 0, 0, 0);
            text.setText(message);
            content.addView(text);
        }
        dialog.setContentView(content);
        // The window size is set after setContentView, and only when the dialog has a window.
        if (fullscreen && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }
}

/*
 * Shows an alert with an optional title, the given messages joined by newlines, and an OK button.
 * show packs the title and messages into the arguments before showing the dialog under the given
 * tag, and onCreateDialog reads them back.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/** A title over one or more error messages, one per line, with an OK button. */
public class ZMErrorMessageDialog extends ZMDialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGES = "messages";

    public static void show(@Nullable FragmentManager fm, @Nullable String title, @Nullable ArrayList<String> messages, @Nullable String tag) {
        // With no manager nothing is shown, and the caller gets no signal.
        if (fm == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putStringArrayList(ARG_MESSAGES, messages);
        ZMErrorMessageDialog dialog = new ZMErrorMessageDialog();
        dialog.setArguments(args);
        dialog.show(fm, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(context);
        String title = args.getString(ARG_TITLE);
        if (title != null) builder.setTitle(title);
        ArrayList<String> messages = args.getStringArrayList(ARG_MESSAGES);
        // A null or empty list leaves the dialog without a message; for example, a list of A and B
        // shows A and B on separate lines.
        if (messages != null && !messages.isEmpty()) builder.setMessage(TextUtils.join("\n", messages));
        builder.setPositiveButton(R.string.zm_btn_ok, null);
        return builder.create();
    }
}

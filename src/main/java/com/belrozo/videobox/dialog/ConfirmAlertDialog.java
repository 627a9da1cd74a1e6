/*
 * Builds and shows a ZMAlertDialog at once, with no fragment, and forwards button clicks to an
 * optional listener. The short overload supplies the app's OK and Cancel strings and delegates to
 * the full one.
 */
package com.belrozo.videobox.dialog;

import android.content.Context;

import androidx.annotation.Nullable;

import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.interfaces.DialogClickListener;
import us.zoom.videomeetings.R;

/**
 * A title, a message and a positive and a negative button whose clicks go to a DialogClickListener.
 */
public class ConfirmAlertDialog {

    public static void show(Context context, @Nullable String title, @Nullable String message, @Nullable DialogClickListener listener) {
        // This overload reads strings from the context before the full overload checks it for
        // null, so it needs a non-null context.
        show(context, title, message, context.getString(R.string.zm_btn_ok), context.getString(R.string.zm_btn_cancel), listener);
    }

    public static void show(Context context, @Nullable String title, @Nullable String message, String positiveText,
                            String negativeText, @Nullable DialogClickListener listener) {
        if (context == null) return;
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(context);
        // A null title or message is not set, so the dialog shows only what was given.
        if (title != null) builder.setTitle(title);
        if (message != null) builder.setMessage(message);
        // A null listener still leaves both buttons in place; their clicks then call nothing.
        builder.setPositiveButton(positiveText, (dialog, which) -> {
            if (listener != null) listener.onPositiveClick();
        });
        builder.setNegativeButton(negativeText, (dialog, which) -> {
            if (listener != null) listener.onNegativeClick();
        });
        builder.create().show();
    }

}

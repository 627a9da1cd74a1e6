/*
 * Another subclass of ZmDialog, with a builder whose newDialog creates this type, so create
 * returns a ZmAlertDialog with every setting of the base builder applied.
 */
package us.zoom.uicommon.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/** A {@link ZmDialog} under the name some callers build it by. */
public class ZmAlertDialog extends ZmDialog {
    public ZmAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class ZmAlertDialogBuilder extends ZmDialog.ZmAlertDialogBuilder {
        public ZmAlertDialogBuilder(@NonNull Context context) {
            super(context);
        }

        @NonNull
        @Override
        protected ZmDialog newDialog(@NonNull Context context, int themeRes) {
            return new ZmAlertDialog(context, themeRes);
        }

        @NonNull
        @Override
        public ZmAlertDialog create() {
            // The cast holds because newDialog is overridden to construct a ZmAlertDialog.
            return (ZmAlertDialog) super.create();
        }
    }

    public static class Builder extends ZmAlertDialogBuilder {
        public Builder(@NonNull Context context) {
            super(context);
        }
    }
}

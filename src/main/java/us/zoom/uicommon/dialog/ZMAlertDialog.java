/*
 * Gives ZmDialog and its builder a second class name. The builder overrides newDialog so that
 * create returns a ZMAlertDialog, and Builder is the same builder under a shorter name.
 */
package us.zoom.uicommon.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/** A {@link ZmDialog} under the name some callers build it by. */
public class ZMAlertDialog extends ZmDialog {
    public ZMAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class ZmAlertDialogBuilder extends ZmDialog.ZmAlertDialogBuilder {
        public ZmAlertDialogBuilder(@NonNull Context context) {
            super(context);
        }

        @NonNull
        @Override
        protected ZmDialog newDialog(@NonNull Context context, int themeRes) {
            return new ZMAlertDialog(context, themeRes);
        }

        @NonNull
        @Override
        public ZMAlertDialog create() {
            // The cast relies on newDialog above constructing a ZMAlertDialog.
            return (ZMAlertDialog) super.create();
        }
    }

    public static class Builder extends ZmAlertDialogBuilder {
        public Builder(@NonNull Context context) {
            super(context);
        }
    }
}

/*
 * Exposes the nested ZmDialog builder as a top-level class; neither class here overrides
 * newDialog, so create returns a plain ZmDialog.
 */
package us.zoom.uicommon.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/** {@link ZmDialog.ZmAlertDialogBuilder} under its top-level name. */
public class ZmAlertDialogBuilder extends ZmDialog.ZmAlertDialogBuilder {
    public ZmAlertDialogBuilder(@NonNull Context context) {
        super(context);
    }

    public static class Builder extends ZmDialog.ZmAlertDialogBuilder {
        public Builder(@NonNull Context context) {
            super(context);
        }
    }
}

/*
 * showDialog and dismissDialog work as a pair through the class-name tag: the first adds the
 * dialog with one boolean flag in its arguments, and the second closes whatever is shown under
 * that tag. onCreateDialog does not read the flag.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Opened and closed by its callers under its class-name tag. Its own content is not rebuilt here.
 */
public class AlertFreeMeetingDialog extends ZMDialogFragment {
    private static final String TAG = AlertFreeMeetingDialog.class.getName();

    private static final String ARG_VALUE = "arg_value";

    public static void showDialog(@Nullable FragmentManager fragmentManager, boolean value) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            AlertFreeMeetingDialog dialog = new AlertFreeMeetingDialog();
            Bundle args = new Bundle();
            // The flag goes into the arguments bundle rather than a field, so it survives the
            // fragment being recreated.
            args.putBoolean(ARG_VALUE, value);
            dialog.setArguments(args);
            dialog.show(fragmentManager, TAG);
        }
    }

    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        ZMDialogFragment.dismiss(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return createEmptyDialog();
    }
}

/*
 * Shows a placeholder dialog fragment that carries an integer error code, through an activity's
 * support fragment manager under its class-name tag. A null activity ends showDialog at once;
 * otherwise a new instance gets the code under ARG_ERROR in its arguments and is shown only when
 * the base class's shouldShow check passes.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Opened and closed by its callers under its class-name tag. Its own content is not rebuilt here.
 */
public class ZMNetErrorDialog extends ZMDialogFragment {
    private static final String TAG = ZMNetErrorDialog.class.getName();

    private static final String ARG_ERROR = "arg_error";

    public static void showDialog(@Nullable ZMActivity activity, int error) {
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            ZMNetErrorDialog dialog = new ZMNetErrorDialog();
            Bundle args = new Bundle();
            args.putInt(ARG_ERROR, error);
            dialog.setArguments(args);
            dialog.show(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Returns the base class's empty dialog whatever the arguments hold.
        return createEmptyDialog();
    }
}

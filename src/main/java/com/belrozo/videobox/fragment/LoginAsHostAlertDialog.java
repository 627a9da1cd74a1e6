/*
 * A static opener adds this dialog under its class-name tag when ZMDialogFragment.shouldShow
 * allows it, and the dialog it shows is the empty one the base class creates.
 */
package com.belrozo.videobox.fragment;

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
public class LoginAsHostAlertDialog extends ZMDialogFragment {
    private static final String TAG = LoginAsHostAlertDialog.class.getName();

    public static void show(@Nullable ZMActivity activity) {
        // A null activity is ignored, so callers may pass an activity that may be missing.
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The same tag is used for the check and for show, so the check sees dialogs added by this
        // method.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new LoginAsHostAlertDialog().show(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return createEmptyDialog();
    }
}

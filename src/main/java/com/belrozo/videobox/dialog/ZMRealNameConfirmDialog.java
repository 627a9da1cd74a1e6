/*
 * Shows a dialog whose body is the inflated real-name layout, added through an activity's support
 * fragment manager under its class-name tag. show returns at once for a null activity and adds a
 * new instance only when the base class's shouldShow check passes.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Opened and closed by its callers under its class-name tag. Its own content is not rebuilt here.
 */
public class ZMRealNameConfirmDialog extends ZMDialogFragment {
    private static final String TAG = ZMRealNameConfirmDialog.class.getName();

    public static void show(@Nullable ZMActivity activity) {
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new ZMRealNameConfirmDialog().show(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an attached activity there is no context to inflate the layout, so the base
        // class's empty dialog is returned instead.
        if (getActivity() == null) {
            return createEmptyDialog();
        }
        return new ZmAlertDialogBuilder(getActivity())
                .setView(android.view.View.inflate(getActivity(), R.layout.zm_real_name_layout, null)).create();
    }
}

/*
 * A static show opens this dialog once per activity under its tag. The dialog's body is just the
 * inflated interpretation layout inside a standard alert dialog.
 */
package com.belrozo.videobox.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Opened by its callers under its class-name tag over zm_language_interpretation. Its own content is not rebuilt
 * here.
 */
public class LanguageInterpretationDialog extends ZMDialogFragment {
    /**
     * The fully qualified class name is used for both the shouldShow check and the show call, so a
     * second show finds the first dialog.
     */
    private static final String TAG = LanguageInterpretationDialog.class.getName();

    public static void show(@Nullable FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new LanguageInterpretationDialog().show(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an activity the base class's empty dialog is returned, since this method must
        // never return null.
        if (getActivity() == null) {
            return createEmptyDialog();
        }
        return new ZmAlertDialogBuilder(getActivity())
                .setView(View.inflate(getActivity(), R.layout.zm_language_interpretation, null)).create();
    }
}

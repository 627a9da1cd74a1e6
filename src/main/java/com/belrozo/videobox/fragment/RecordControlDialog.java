package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
/**
 * Opened and closed by its callers under its class-name tag. Its own content is not rebuilt here.
 */
public class RecordControlDialog extends ZMDialogFragment {
    private static final String TAG = RecordControlDialog.class.getName();

    /** Shows the dialog unless one is already there; returns the one on screen (null without a manager). */
    @Nullable
    public static RecordControlDialog showDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return null;
        }
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return (RecordControlDialog) fragmentManager.findFragmentByTag(TAG);
        }
        RecordControlDialog dialog = new RecordControlDialog();
        dialog.show(fragmentManager, TAG);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getActivity() == null) {
            return createEmptyDialog();
        }
        return new ZmAlertDialogBuilder(getActivity())
                .setView(android.view.View.inflate(getActivity(), R.layout.zm_record_control, null)).create();
    }
}

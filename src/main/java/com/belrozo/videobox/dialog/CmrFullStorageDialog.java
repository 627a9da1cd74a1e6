/*
 * Shows the zm_cmr_full_storage layout in an alert dialog. The instance method show keeps the
 * DigestUtils info in a field and the check flag in the arguments, then shows itself under the
 * caller's tag.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.DigestUtils;

import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Opened and closed by its callers under its class-name tag. Its own content is not rebuilt here.
 */
public class CmrFullStorageDialog extends ZMDialogFragment {

    private static final String ARG_CHECK = "arg_check";

    @Nullable
    private DigestUtils mInfo;

    public void show(@Nullable FragmentManager fragmentManager, @Nullable String tag, @Nullable DigestUtils info,
                     boolean check) {
        // Returning early leaves mInfo and the arguments untouched, so a refused show changes
        // nothing.
        if (!ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            return;
        }
        // mInfo is a plain field and is not put in the arguments bundle, so it does not survive a
        // recreation of the fragment the way the check flag does.
        mInfo = info;
        Bundle args = new Bundle();
        args.putBoolean(ARG_CHECK, check);
        setArguments(args);
        show(fragmentManager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an attached activity there is nothing to inflate against, so an empty dialog is
        // returned.
        if (getActivity() == null) {
            return createEmptyDialog();
        }
        return new ZmAlertDialogBuilder(getActivity())
                .setView(android.view.View.inflate(getActivity(), R.layout.zm_cmr_full_storage, null)).create();
    }
}

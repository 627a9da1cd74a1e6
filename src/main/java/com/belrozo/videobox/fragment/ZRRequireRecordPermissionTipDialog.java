/*
 * Builds an alert whose message is read back from the arguments and whose two buttons forward to a
 * listener kept only in a field. show puts the message in the Bundle but sets the listener
 * directly on the instance, so a fragment re-created by the system keeps its message but has a
 * null listener, and its buttons then report nothing. With cancel and outside-touch dismissal
 * turned off on the builder, a button press is the way the tip ends.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells the user why pairing with a room needs the microphone before the system asks for it. OK
 * reports onAllowed (the caller then requests the permission), Cancel reports onDenied.
 */
public class ZRRequireRecordPermissionTipDialog extends ZMDialogFragment {

    /**
     * The key carries the class name as a prefix.
     */
    private static final String ARG_MESSAGE = "ZRRequireRecordPermissionTipDialog_message";

    public interface OnPermissionTipListener {
        void onDenied();

        void onAllowed();
    }

    @Nullable
    private OnPermissionTipListener listener;

    public static void show(@NonNull ZMActivity activity, @Nullable String message,
            @Nullable OnPermissionTipListener listener) {
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        ZRRequireRecordPermissionTipDialog fragment = new ZRRequireRecordPermissionTipDialog();
        fragment.setArguments(args);
        // The listener is not part of the arguments, so it does not survive re-creation of the
        // fragment.
        fragment.listener = listener;
        // Tagged with the class name.
        fragment.show(activity.getSupportFragmentManager(), ZRRequireRecordPermissionTipDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle args = getArguments();
        // Without an activity or arguments there is nothing to build, so the empty placeholder is
        // returned.
        if (activity == null || args == null) {
            return createEmptyDialog();
        }
        return new ZmDialog.ZmAlertDialogBuilder(activity)
                .setMessage(StringUtils.safeString(args.getString(ARG_MESSAGE)))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> {
                    // Checked on each press because the listener may be null, as after
                    // re-creation.
                    if (listener != null) {
                        listener.onAllowed();
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, (dialog, which) -> {
                    if (listener != null) {
                        listener.onDenied();
                    }
                })
                .create();
    }
}

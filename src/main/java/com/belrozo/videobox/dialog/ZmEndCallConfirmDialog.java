/*
 * Confirms whether to end a phone call with a named caller. show packs the caller name and id into
 * the arguments, and onCreateDialog reads them back to build the title, message and buttons.
 * Ending the call hangs up through the default conference status, then dismisses the dialog and
 * finishes the host activity; cancel only dismisses.
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmEndCallConfirmDialog extends ZMDialogFragment {

    /**
     * Argument key for the caller's display name.
     */
    private static final String KEY_NAME = "Scream_name";
    private static final String KEY_USER_ID = "user_id";
    private static final String TAG = "ZmEndCallConfirmDialog";

    public ZmEndCallConfirmDialog() {
    }

    /**
     * Adds the dialog under TAG only when the base check allows it, so at most one confirmation is
     * added for that tag.
     */
    public static void show(@NonNull FragmentManager fragmentManager,
            @Nullable String callerName, long callerId) {
        if (!shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        ZmEndCallConfirmDialog dialog = new ZmEndCallConfirmDialog();
        Bundle args = new Bundle();
        args.putString(KEY_NAME, callerName);
        args.putLong(KEY_USER_ID, callerId);
        dialog.setArguments(args);

        dialog.showNow(fragmentManager, TAG);
    }

    /**
     * When no default conference status exists, the method returns before dismissing, so the
     * dialog stays open. The long id is narrowed to int, so only its low 32 bits reach the hang-up
     * call. Dismissing before finishing the activity removes the dialog first.
     */
    private void hangUp(long callerId) {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status == null) {
            return;
        }
        status.hangUpZoomPhone((int)callerId);
        dismiss();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle arguments = getArguments();
        // Missing activity or arguments yield a placeholder dialog with no buttons.
        if (activity == null || arguments == null) {
            return createEmptyDialog();
        }
        // Bundle.getString with a default also returns the empty string when the stored name was
        // null, so the title and message never contain "null".
        final String callerName = arguments.getString(KEY_NAME, "");
        // A missing id falls back to 0, which is what hangUp then sends.
        final long callerId = arguments.getLong(KEY_USER_ID, 0);

        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(activity);
        return builder
                .setTitle(getString(R.string.zm_dial_pad_end_call_with_560164, callerName))
                .setMessage(getString(R.string.zm_dial_pad_remind_560164, callerName))
                .setPositiveButton(R.string.zm_dial_pad_end_call_560164,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                hangUp(callerId);
                            }
                        })
                .setNegativeButton(R.string.zm_btn_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismiss();
                            }
                        }).create();
    }
}

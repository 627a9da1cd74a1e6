/*
 * Reports a failure to go to backstage, showing a numeric error code. showJoinFailDialog stores
 * the code in the arguments under ARG_ERROR_CODE and shows one instance under TAG when shouldShow
 * agrees. onCreateDialog formats the code into the message, and the OK button dismisses the
 * fragment.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class GRJoinFailDialog extends ZMDialogFragment {

    private static final String TAG = "GRJoinFailDialog";

    public static final String ARG_ERROR_CODE = "ARG_ERROR_CODE";

    public static void showJoinFailDialog(FragmentManager fm, int errorCode) {
        if (!shouldShow(fm, TAG, null)) {
            return;
        }

        GRJoinFailDialog dialog = new GRJoinFailDialog();
        Bundle arguments = new Bundle();
        // Keeping the code in the arguments lets onCreateDialog read it again when the fragment is
        // recreated.
        arguments.putInt(ARG_ERROR_CODE, errorCode);
        dialog.setArguments(arguments);
        dialog.showNow(fm, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        Bundle arguments = getArguments();
        if (arguments == null) {
            return createEmptyDialog();
        }
        // getInt yields 0 if the key is absent.
        int errorCode = arguments.getInt(ARG_ERROR_CODE);
        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(activity);
        builder.setTitle(R.string.zm_gr_go_to_backstage_fail_title_267913);
        // The code fills the string's format placeholder; for example, errorCode 5 is rendered as
        // 5 in the message.
        builder.setMessage(getString(R.string.zm_gr_go_to_backstage_fail_error_code_267913, errorCode));
        builder.setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        return builder.create();
    }

    /**
     * fm is dereferenced without a check, so callers must pass a non-null manager.
     */
    public static void dismissDialog(FragmentManager fm) {
        GRJoinFailDialog fragment =
                (GRJoinFailDialog) fm.findFragmentByTag(TAG);
        if (fragment != null) {
            fragment.dismiss();
        }
    }
}

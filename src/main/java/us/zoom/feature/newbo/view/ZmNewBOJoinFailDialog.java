/*
 * Shows a one-button alert with the error code of a failed webinar breakout join. It is added
 * under TAG only when shouldShow allows it, and it is looked up and dismissed by that same tag.
 */
package us.zoom.feature.newbo.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmNewBOJoinFailDialog extends ZMDialogFragment {
    private static final String TAG = "ZmNewBOJoinFailDialog";
    public static final String ARG_ERROR_CODE = "ARG_ERROR_CODE";

    /**
     * showNow commits synchronously, so dismissDialog can find the fragment by TAG as soon as this
     * returns.
     */
    public static void show(@NonNull FragmentManager fragmentManager, int errorCode) {
        if (shouldShow(fragmentManager, TAG, null)) {
            ZmNewBOJoinFailDialog fragment = new ZmNewBOJoinFailDialog();
            Bundle args = new Bundle();
            args.putInt(ARG_ERROR_CODE, errorCode);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        Bundle args = getArguments();
        if (args == null) {
            return createEmptyDialog();
        }
        // getInt returns 0 when the code is absent, so the message then shows 0.
        int errorCode = args.getInt(ARG_ERROR_CODE);
        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(activity);
        builder.setTitle(R.string.zm_join_webinarbo_fail_title_513452)
                .setMessage(getString(R.string.zm_gr_go_to_backstage_fail_error_code_267913, errorCode))
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK dismisses the fragment itself rather than relying on the dialog alone
                        // closing.
                        dismiss();
                    }
                });
        return builder.create();
    }

    public static void dismissDialog(@NonNull FragmentManager fragmentManager) {
        // findFragmentByTag returns null when nothing is shown under TAG, and then nothing
        // happens.
        ZmNewBOJoinFailDialog dialog = (ZmNewBOJoinFailDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

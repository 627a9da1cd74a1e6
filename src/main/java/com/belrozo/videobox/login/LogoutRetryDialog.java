/*
 * Offers a cancelable "retry logout" prompt. showRetryDialog shows it only when the context is a
 * ZMActivity. onCreateDialog requires a ZMActivity host and builds a message-only alert. Retry
 * restarts the logout through LogoutHandler, while Cancel, a back press or a touch outside just
 * close it.
 */
package com.belrozo.videobox.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.LogoutHandler;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Dialog which offers to retry the logout.
 */
public class LogoutRetryDialog extends ZMDialogFragment {

    private static final String TAG = "LogoutRetryDialog";

    public LogoutRetryDialog() {
        // Back press can close the dialog, and touching outside can too (set on the Dialog below).
        setCancelable(true);
    }

    /**
     * Show the logout retry dialog on the specific activity.
     * @param context context which to show the dialog
     */
    public static void showRetryDialog(Context context) {
        FragmentManager fragmentManager = null;
        if (context instanceof ZMActivity) {
            fragmentManager = ((ZMActivity)context).getSupportFragmentManager();
        }

        // A non-ZMActivity context leaves the fragment manager null, so no dialog is shown.
        if (fragmentManager == null) {
            return;
        }

        LogoutRetryDialog dialog = new LogoutRetryDialog();
        dialog.show(fragmentManager, LogoutRetryDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return createEmptyDialog();
        }

        if (!(getActivity() instanceof ZMActivity)) {
            // A wrong host type goes to ThrowUtils.wrapAndThrow, and the empty dialog is returned
            // as a fallback.
            ThrowUtils.wrapAndThrow(new ClassCastException("LogoutRetryDialog-> onCreateDialog: " + getActivity()));
            return createEmptyDialog();
        }

        ZMActivity zmActivity = (ZMActivity)getActivity();

        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(zmActivity);
        builder.setMessage(getResources().getString(R.string.zm_alert_logout_retry_title_164066));
        builder.setPositiveButton(R.string.zm_btn_retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The activity is fetched again at click time because the dialog may have detached
                // since it was built. A null result skips the retry.
                ZMActivity activity = (ZMActivity)getActivity();
                if (activity == null) {
                    return;
                }

                // This makes the same startLogout call as the original logout, with a null second
                // argument and 0.
                LogoutHandler.getInstance().startLogout(activity, null, 0);
            }
        });

        // Cancel does nothing beyond the default dismissal.
        builder.setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // do nothing
            }
        });

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}

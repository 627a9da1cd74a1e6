/*
 * Confirmation dialog offering to open a password-reset page. showChangePwdDialog stores the URL
 * in the fragment arguments, and onCreateDialog reads it back when building the alert, so a
 * recreated dialog keeps the same URL.
 */
package com.belrozo.videobox.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmOTPChangePwdDialog extends ZMDialogFragment {
    private static final String TAG = "ZmOTPChangePwdDialog";
    private static final String ARG_RESET_URL = "resetUrl";

    /**
     * Fragments need a public no-argument constructor so the system can recreate them, and the URL
     * travels in the arguments instead.
     */
    public ZmOTPChangePwdDialog() {
    }

    /**
     * Unlike the notification dialog there is no shouldShow check, so each call adds another
     * instance under TAG.
     */
    public static void showChangePwdDialog(FragmentManager manager, String resetUrl) {
        ZmOTPChangePwdDialog dialog = new ZmOTPChangePwdDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_RESET_URL, resetUrl);
        dialog.setArguments(bundle);
        dialog.show(manager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = this.getArguments();
        // Without arguments or an attached activity, an empty dialog is returned instead of the
        // alert.
        if (args == null) {
            return this.createEmptyDialog();
        } else {
            Activity activity = this.getActivity();
            if (activity == null) {
                return this.createEmptyDialog();
            } else {
                final String resetUrl = StringUtils.safeString(args.getString(ARG_RESET_URL));
                return (new ZmAlertDialogBuilder(activity))
                        .setCancelable(true)
                        .setTitle(R.string.zm_allow_device_pwd_title_382015)
                        .setMessage(R.string.zm_allow_device_pwd_desc_382015)
                        .setNegativeButton(R.string.zm_allow_device_pwd_nchange_382015, new DialogInterface.OnClickListener() {
                            // The negative button has no action of its own.
                            @Override
                            public void onClick(@NonNull DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(R.string.zm_gr_start_in_webinar_promote_267913, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(@NonNull DialogInterface dialog, int which) {
                                // Opens the URL read when the dialog was built, using the activity
                                // captured at that time.
                                UiUtils.openUrl(activity, resetUrl);
                            }
                        })
                        .create();
            }
        }
    }
}

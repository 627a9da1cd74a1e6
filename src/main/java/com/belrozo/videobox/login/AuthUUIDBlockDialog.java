/*
 * Shows a cancelable login-failure alert for a blocked authorization UUID, with a report action
 * and an OK action. showAuthBlockDialog does not build the dialog at once: it posts a task to the
 * activity's event task manager, and the task shows the dialog on whatever ZMActivity it runs
 * against, only if that activity is active then. onCreateDialog builds the alert only when
 * arguments are present. The report button opens ZmLoginUUIDBlockFragment as an activity. OK
 * leaves the login screen only when the sign service's isForceMicrosoftLogin check is true.
 */
package com.belrozo.videobox.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.LoginActivity;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Dialog used to show authorization UUID is blocked.
 */
public class AuthUUIDBlockDialog extends ZMDialogFragment {

    public AuthUUIDBlockDialog() {
        setCancelable(true);
    }

    /**
     * Show the auth block dialog on the specific activity.
     * @param activity the specific activity which to show the dialog
     */
    public static void showAuthBlockDialog(ZMActivity activity) {
        // The task runs later against an EventTarget, so the activity state is checked inside the
        // task and not at call time.
        activity.getNonNullEventTaskManagerOrThrowException().post(new EventTask() {
            @Override
            public void run(EventTarget target) {
                AuthUUIDBlockDialog dialog = new AuthUUIDBlockDialog();
                // An empty Bundle is still set because onCreateDialog returns an empty dialog when
                // the arguments are null.
                dialog.setArguments(new Bundle());
                if (target instanceof ZMActivity) {
                    ZMActivity zmActivity = (ZMActivity) target;
                    if (zmActivity.isActive()) {
                        // The class name is the fragment tag.
                        dialog.show(zmActivity.getSupportFragmentManager(), AuthUUIDBlockDialog.class.getName());
                    }
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null arguments bundle yields the empty dialog, so the alert appears only for instances
        // created through showAuthBlockDialog.
        if (getArguments() == null) {
            return createEmptyDialog();
        }

        return new ZmAlertDialogBuilder(getActivity())
                .setTitle(R.string.zm_alert_login_failed)
                .setMessage(R.string.zm_login_uuid_block_error_msg_366822)
                .setNegativeButton(R.string.zm_btn_report_147675, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof ZMActivity) {
                            ZmLoginUUIDBlockFragment.showAsActivity(
                                    (ZMActivity) activity, true
                            );
                        }
                    }
                })
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
                        // If the service is missing or the check is false, OK only closes the
                        // dialog.
                        if (signService != null && signService.isForceMicrosoftLogin()) {
                            Activity activity = getActivity();
                            if (activity instanceof LoginActivity) {
                                // The back press runs only when the host is LoginActivity. A
                                // different host just closes the dialog.
                                activity.onBackPressed();
                            }
                        }
                    }
                }).create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}

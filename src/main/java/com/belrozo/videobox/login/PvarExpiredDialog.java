/*
 * Tells the user their password has expired and offers to open a reset URL. showPvarExpiredDialog
 * stores the URL in the arguments and posts a task to the activity's event task manager. The task
 * shows the dialog on the target ZMActivity unless it is finishing. The reset button opens the URL
 * in the host activity, and Cancel only closes the dialog.
 */
package com.belrozo.videobox.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class PvarExpiredDialog extends ZMDialogFragment {
    /**
     * This is the Bundle key for the reset URL, passed from showPvarExpiredDialog to
     * onCreateDialog.
     */
    private static final String ARG_URL_KEY = "args_url";

    private static final String TAG = "PvarExpiredDialog";

    public static void showPvarExpiredDialog(ZMActivity activity, String url) {
        // The dialog is created and shown inside a posted task, so the finishing check applies
        // when the task runs, not when this method is called.
        activity.getNonNullEventTaskManagerOrThrowException().post(new EventTask() {
            @Override
            public void run(@NonNull EventTarget target) {
                PvarExpiredDialog dialog = new PvarExpiredDialog();

                Bundle bundle = new Bundle();
                bundle.putString(ARG_URL_KEY, url);
                dialog.setArguments(bundle);

                if (target instanceof ZMActivity) {
                    ZMActivity zmActivity = (ZMActivity) target;
                    // A finishing activity gets no dialog. Unlike AuthUUIDBlockDialog, this checks
                    // isFinishing and not isActive.
                    if (zmActivity.isFinishing()) {
                        return;
                    }
                    dialog.show(zmActivity.getSupportFragmentManager(), TAG);
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        FragmentActivity activity = getActivity();

        // Without arguments or an attached activity, an empty dialog is returned.
        if (bundle == null || activity == null) {
            return createEmptyDialog();
        }

        // The URL is read once here and captured by the reset button's listener.
        final String url = bundle.getString(ARG_URL_KEY);

        return new ZmAlertDialogBuilder(activity)
                .setTitle(R.string.zm_password_expired_title_220387)
                .setMessage(R.string.zm_password_expired_txt_220387)
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.zm_title_resetpwd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity is read again at click time, and a detached dialog opens
                        // nothing.
                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return;
                        }

                        // A null or empty URL means the button just closes the dialog.
                        if (!StringUtils.isEmptyOrNull(url)) {
                            UiUtils.openUrl(activity, url);
                        }
                    }
                }).create();
    }
}

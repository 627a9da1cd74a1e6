/*
 * Asks the user whether to allow a sign-in from another device, showing its time, browser, OS and
 * location. The answer is reported to the sign-in service's login app along with the request's
 * code and origin. showNotificationDialog formats the time into text once and stores every value
 * in the fragment arguments, so recreation rebuilds the same dialog from the bundle. Deny and
 * allow both call handleAllowDeviceResult, with false and true respectively.
 */
package com.belrozo.videobox.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.videomeetings.R;

public class ZmOTPNotificationDialog extends ZMDialogFragment {
    private static final String TAG = "ZmOTPNotificationDialog";
    private static final String ARG_TIME = "time";
    private static final String ARG_BROWSER = "browser";
    private static final String ARG_OS = "os";
    private static final String ARG_LOCATION = "location";
    private static final String ARG_CODE = "code";
    private static final String ARG_FROM = "from";

    /**
     * time is a long turned into display text here, and the other values are stored as given.
     */
    public static void showNotificationDialog(@NonNull FragmentManager fragmentManager, long time, String browser, String os, String location, String code, String from) {
        // Builds and shows the dialog only when shouldShow approves for TAG.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            ZmOTPNotificationDialog dialog = new ZmOTPNotificationDialog();
            Bundle args = new Bundle();
            IMainService service = (IMainService) ServiceBridge.getInstance().getService(IMainService.class);
            // The time is formatted only when the main service and its global context exist.
            // Otherwise ARG_TIME is never stored, and the time label later shows an empty value.
            if (service != null && service.getGlobalContext() != null) {
                args.putString(ARG_TIME, DateTimeUtils.formatDateAndTimeWithDay(service.getGlobalContext(), time));
            }
            args.putString(ARG_BROWSER, browser);
            args.putString(ARG_OS, os);
            args.putString(ARG_LOCATION, location);
            args.putString(ARG_CODE, code);
            args.putString(ARG_FROM, from);
            dialog.setArguments(args);
            dialog.show(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments or an attached activity, an empty dialog replaces the prompt.
        Bundle args = this.getArguments();
        if (args == null) {
            return this.createEmptyDialog();
        } else {
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                return this.createEmptyDialog();
            } else {
                LayoutInflater inflater = LayoutInflater.from(activity);
                View view = inflater.inflate(R.layout.zm_otp_noti_dlg, null);
                TextView txtTime = view.findViewById(R.id.txtTime);
                // Each label uses "" when its key is missing or holds null. For example, a null
                // browser passed to showNotificationDialog shows the browser label with no value.
                txtTime.setText(getString(R.string.zm_allow_device_dlg_label_time_382015, args.getString(ARG_TIME, "")));
                TextView txtBrowser = view.findViewById(R.id.txtBrowser);
                txtBrowser.setText(getString(R.string.zm_allow_device_dlg_label_browser_382015, args.getString(ARG_BROWSER, "")));
                TextView txtOS = view.findViewById(R.id.txtOS);
                txtOS.setText(getString(R.string.zm_allow_device_dlg_label_os_382015, args.getString(ARG_OS, "")));
                TextView txtLoc = view.findViewById(R.id.txtLoc);
                txtLoc.setText(getString(R.string.zm_allow_device_dlg_label_location_382015, args.getString(ARG_LOCATION, "")));
                // Captured as finals so both button listeners can report them for this request.
                final String code = args.getString(ARG_CODE, "");
                final String from = args.getString(ARG_FROM, "");
                return (new ZmAlertDialogBuilder(activity))
                        .setCancelable(true)
                        .setTitle(R.string.zm_allow_device_dlg_title_382015)
                        .setView(view)
                        .setNegativeButton(R.string.zm_sip_minimize_permission_deny_85332, new DialogInterface.OnClickListener() {
                            public void onClick(@NonNull DialogInterface dialog, int which) {
                                // The service is looked up at click time. If it or its login app
                                // is missing, the answer is dropped and the dialog still closes.
                                IZmSignService service = (IZmSignService) ServiceBridge.getInstance().getService(IZmSignService.class);
                                if (service != null && service.getLoginApp() != null) {
                                    service.getLoginApp().handleAllowDeviceResult(false, "", code, from);
                                }

                            }
                        })
                        .setPositiveButton(R.string.zm_allow_host_unmute_btn_169817, new DialogInterface.OnClickListener() {
                            public void onClick(@NonNull DialogInterface dialog, int which) {
                                IZmSignService service = (IZmSignService) ServiceBridge.getInstance().getService(IZmSignService.class);
                                if (service != null && service.getLoginApp() != null) {
                                    // Same call as deny with true, so the login app tells the two
                                    // answers apart by this flag alone.
                                    service.getLoginApp().handleAllowDeviceResult(true, "", code, from);
                                }

                            }
                        })

                        .create();
            }
        }
    }
}

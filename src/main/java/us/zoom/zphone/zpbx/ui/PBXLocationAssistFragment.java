/*
 * A dialog fragment that, on every resume, checks in order that location services are on, that
 * fine location permission is granted and, below Android Q, that phone state permission is
 * granted. It shows an alert for the first missing item, and closing any alert closes the
 * fragment. When all checks pass, it dismisses itself. Stored first-request flags decide between a
 * rationale alert whose OK triggers the permission request and a settings alert for when the
 * system no longer offers rationale. The two permission checks share the settings and rationale
 * dialog fields. onDestroyView dismisses all three dialogs.
 */
package us.zoom.zphone.zpbx.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;

public class PBXLocationAssistFragment extends ZMDialogFragment {
    private final static String TAG = "PBXLocationAssistFragment";

    private final static String ARG_CALL_ID = "arg_location_fragment_call_id";
    /**
     * Request codes handed to the permission request: the location code comes from
     * checkLocationReady, and the phone state code is fixed.
     */
    private final static int REQUEST_LOCATION_PERMISSION = 101;
    private final static int REQUEST_PHONE_STATE_PERMISSION = 102;

    /**
     * Each field keeps the latest dialog of its kind. A showing one blocks a new one, and a hidden
     * one is dismissed and replaced.
     */
    private ZmDialog settingsDialog;
    private ZmDialog rationaleDialog;
    private ZmDialog locationDialog;

    public static void show(){
        // Attaches to the front activity's support fragment manager; with no front activity
        // nothing is shown.
        AppCompatActivity activity = ZMActivity.getFrontActivity();
        if (null == activity) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // Returns without showing when shouldShow returns false for this tag.
        if (!ZMDialogFragment.shouldShow(fragmentManager,
                PBXLocationAssistFragment.class.getName(), null)) {
            return;
        }
        Logger2.log(TAG, "show: " );

        // showNow commits synchronously, so the fragment is in the manager under its class-name
        // tag when show returns.
        new PBXLocationAssistFragment()
                .showNow(fragmentManager, PBXLocationAssistFragment.class.getName());
    }

    /**
     * Returns true when fine location is granted, and also when the fragment is not added, because
     * the first condition short-circuits. Every path that shows a dialog returns false.
     */
    public boolean checkLocationPermission(final int requestCode) {

        Logger2.log(TAG, "checkLocationPermission: ");

        if (isAdded() && checkSelfPermission("android.permission.ACCESS_FINE_LOCATION")
                != PackageManager.PERMISSION_GRANTED) {
            // Stays true until the rationale OK button saves false, so it tells "never asked"
            // apart from "asked before".
            boolean firstTimeRequest = PreferenceUtil.readBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION", true);

            FragmentActivity activity = getActivity();

            if (!(activity instanceof ZMActivity)) {
                dismiss();
                return false;
            }

            String bodyMsg = getString(R.string.zm_sip_msg_request_location_permission_for_india_cdr_516678);

            // shouldShowRequestPermissionRationale is false both before the first request and
            // after a permanent denial. With the flag false, only the permanent-denial case is
            // left, and the user is sent to settings.
            if (!firstTimeRequest && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (settingsDialog != null) {
                    if (settingsDialog.isShowing()) {
                        return false;
                    }
                    settingsDialog.dismiss();
                    settingsDialog = null;
                }

                settingsDialog = DialogUtils2.showAlertDialogWithDismiss((ZMActivity)activity,
                        getString(R.string.zm_sip_title_request_location_permission_274626),
                        bodyMsg, R.string.zm_btn_open_settings_33300, R.string.zm_btn_cancel,
                        true, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isAdded()) {
                                    return;
                                }
                                // After the user returns from app settings, onResume runs the
                                // checks again.
                                ActivityUtils.openAppDetailSettings(activity, activity.getPackageName());
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //do nothing
                            }
                        }, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Any way of closing the settings alert also closes this fragment.
                                dismiss();
                            }
                        });
                return false;
            }

            if (rationaleDialog != null) {
                if (rationaleDialog.isShowing()) {
                    return false;
                }
                rationaleDialog.dismiss();
                rationaleDialog = null;
            }

            // Taken on the first request or when the system asks for a rationale.
            rationaleDialog = DialogUtils2.showAlertDialogWithDismissListener((ZMActivity)activity,
                    getString(R.string.zm_sip_title_request_location_permission_274626),
                    bodyMsg,
                    R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // remember that the first request has been made
                            PreferenceUtil.saveBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION", false);
                            // Asks for fine and coarse location together with the caller's request
                            // code.
                            requestPermissionFromParent(requestCode, new String[]{
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                            });
                        }
                    }, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dismiss();
                        }
                    });
            return false;

        }
        return true;
    }

    @Override
    public void dismiss() {
        // A fragment that is not added is left alone.
        if (!isAdded()) {
            return;
        }
        finishFragment(false);
    }

    /**
     * With a parent that is not a ZMDialogFragment, no request is made. Otherwise the result goes
     * to the parent or to this fragment.
     */
    private void requestPermissionFromParent(int requestCode, String[] permission) {
        if (!isAdded()) return;
        if (getParentFragment() != null) {
            Logger2.log(TAG, "requestLocationPermission: getParentFragment() != null");
            if (getParentFragment() instanceof ZMDialogFragment) {
                ((ZMDialogFragment) getParentFragment()).zm_requestPermissions(permission, requestCode);
            }
        } else {
            Logger2.log(TAG, "requestLocationPermission: getParentFragment() == null");
            zm_requestPermissions(permission, requestCode);
        }
    }

    private boolean checkLocationReady() {
        if (!isAdded()) {
            return false;
        }
        // Short-circuit order means the permission dialog appears only once location services are
        // on, so one alert shows at a time.
        return checkLocationServiceSetting() && checkLocationPermission(REQUEST_LOCATION_PERMISSION);
    }

    private boolean checkPhoneStatePermission() {
        if (!isAdded()) {
            return false;
        }

        // Not requested on Android Q and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dismiss();
            return false;
        }

        // Request phone state permission for IMEI
        if (checkSelfPermission("android.permission.READ_PHONE_STATE")
                != PackageManager.PERMISSION_GRANTED) {

            FragmentActivity activity = getActivity();

            if (!(activity instanceof ZMActivity)) {
                dismiss();
                return false;
            }

            String title = getString(R.string.zm_sip_title_request_imei_permission_for_india_cdr_569254);
            String bodyMsg = getString(R.string.zm_sip_msg_request_imei_permission_for_india_cdr_569254);
            // A separate flag from the location one, so each permission tracks its own first
            // request.
            boolean firstTimeRequest = PreferenceUtil.readBooleanValue("PBX_FIRST_REQUEST_PHONE_STATE_PERMISSION", true);


            // When a request was made before and the system gives no rationale, the user is sent
            // to app settings instead of being asked directly.
            if (!firstTimeRequest && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE)) {
                // Shares settingsDialog with the location check, so a settings alert from either
                // check that is still showing blocks this one.
                if (settingsDialog != null) {
                    if (settingsDialog.isShowing()) {
                        return false;
                    }
                    settingsDialog.dismiss();
                    settingsDialog = null;
                }

                settingsDialog = DialogUtils2.showAlertDialogWithDismiss((ZMActivity)activity,
                        title,
                        bodyMsg, R.string.zm_btn_open_settings_33300, R.string.zm_btn_cancel,
                        true, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isAdded()) {
                                    return;
                                }
                                ActivityUtils.openAppDetailSettings(activity, activity.getPackageName());
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //do nothing
                            }
                        }, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                dismiss();
                            }
                        });

                return false;
            }

            if (rationaleDialog != null) {
                if (rationaleDialog.isShowing()) {
                    return false;
                }
                rationaleDialog.dismiss();
                rationaleDialog = null;
            }

            rationaleDialog = DialogUtils2.showAlertDialogWithDismissListener((ZMActivity)activity,
                    title, bodyMsg, R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PreferenceUtil.saveBooleanValue("PBX_FIRST_REQUEST_PHONE_STATE_PERMISSION", false);
                            requestPermissionFromParent(REQUEST_PHONE_STATE_PERMISSION,
                                    new String[]{Manifest.permission.READ_PHONE_STATE});
                        }
                    }, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dismiss();
                        }
                    });

            return false;

        }
        return true;
    }

    public boolean checkLocationServiceSetting() {
        Logger2.log(TAG, "checkLocationServiceSetting: ");
        // With no context the fragment cannot show an alert, so it closes.
        Context context = getContext();
        if (context == null) {
            dismiss();
            return false;
        }
        if (!ZmDeviceUtils.isLocationServiceOpened(context)) {

            FragmentActivity activity = getActivity();

            if (!(activity instanceof ZMActivity)) {
                dismiss();
                return false;
            }

            if (locationDialog != null) {
                if (locationDialog.isShowing()) {
                    return false;
                }
                locationDialog.dismiss();
                locationDialog = null;
            }

            locationDialog = DialogUtils2.showAlertDialogWithDismiss((ZMActivity)activity,
                    context.getString(R.string.zm_sip_title_request_location_permission_274626),
                    context.getString(R.string.zm_sip_msg_request_location_permission_for_india_cdr_516678),
                    R.string.zm_btn_open_settings_33300, R.string.zm_btn_cancel,
                    true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the system location settings using the context captured when
                            // the dialog was built.
                            ActivityUtils.openLocationSettings(context);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //do nothing
                        }
                    }, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dismiss();
                        }
                    });
            return false;
        }
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Logger2.log(TAG, "onActivityCreated: " + this );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log(TAG, "onCreate: " + this );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.log(TAG, "onDestroy: " + this );
    }

    @Override
    public void onDestroyView() {
        Logger2.log(TAG, "onDestroyView: " + this );

        super.onDestroyView();

        // Dismissing the dialogs keeps them from outliving the view, and nulling the fields lets a
        // later check build fresh ones.
        if (locationDialog != null) {
            locationDialog.dismiss();
            locationDialog = null;
        }
        if (settingsDialog != null) {
            settingsDialog.dismiss();
            settingsDialog = null;
        }
        if (rationaleDialog != null) {
            rationaleDialog.dismiss();
            rationaleDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log(TAG, "onPause: " + this );
    }

    @Override
    public void onResume() {
        Logger2.log(TAG, "onResume: " + this );
        super.onResume();
        // Runs on every resume, including the return from settings. For example, with location on,
        // fine location granted and phone state granted below Q, all three checks pass and the
        // fragment dismisses.
        if (checkLocationReady()
                && checkPhoneStatePermission()) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        Logger2.log(TAG, "onStart: " + this );
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.log(TAG, "onStop: " + this );
    }
}

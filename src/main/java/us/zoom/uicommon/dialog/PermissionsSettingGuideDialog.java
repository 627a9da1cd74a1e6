/*
 * Guides the user to the system app-settings screen for camera or microphone access. show first
 * checks that the requested permissions are only camera and microphone, wraps them in a parcelable
 * PermissionsParams, and, when shouldShow accepts it, creates the fragment with those params in
 * its arguments plus an optional dismiss listener. onCreateDialog picks title and message from the
 * array, and its Settings button opens this app's details page, falling back to a toast when no
 * activity handles that intent. onDismiss forwards to the listener passed to show.
 */
package us.zoom.uicommon.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

public class PermissionsSettingGuideDialog extends ZMDialogFragment {
    private static final String TAG = "PermissionsSettingDlg";
    /**
     * Set only through show and kept in this field, not in the arguments bundle, so a fragment
     * rebuilt from its arguments alone has no listener.
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Returns true when the array is non-empty and every entry is CAMERA or RECORD_AUDIO;
     * duplicates collapse in the set, so {CAMERA, CAMERA} passes, while {CAMERA, READ_PHONE_STATE}
     * fails because setB does not contain the second entry.
     */
    private static boolean isCameraMicOnly(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        Set<String> setA = new HashSet<>(Arrays.asList(permissions));
        Set<String> setB = new HashSet<String>();
        setB.add("android.permission.CAMERA");
        setB.add("android.permission.RECORD_AUDIO");
        return setB.containsAll(setA);
    }

    private void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dismissListener = onDismissListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args == null) {
            return createEmptyDialog();
        }

        PermissionsParams params = args.getParcelable("dialog_fragment_parameters");
        if (params == null) {
            return createEmptyDialog();
        }

        String title = "";
        String message = "";
        String[] permissions = params.permissions;
        // One permission selects camera or microphone text; any two-element array gets the
        // combined text without checking its entries, so {CAMERA, CAMERA} shows it too; other
        // lengths leave both strings empty.
        if (permissions.length == 1) {
            if (Manifest.permission.CAMERA.equals(permissions[0])) {
                title = getString(R.string.zm_title_permission_setting_camera);
                message = getString(R.string.zm_msg_permission_setting_camera);
            } else if (Manifest.permission.RECORD_AUDIO.equals(permissions[0])) {
                title = getString(R.string.zm_title_permission_setting_microphone);
                message = getString(R.string.zm_msg_permission_setting_microphone);
            }
        } else if (permissions.length == 2) {
            title = getString(R.string.zm_title_permission_setting_camera_microphone);
            message = getString(R.string.zm_msg_permission_setting_camera_microphone);
        }


        // Built once before the button exists; with title T and message M the toast reads T(M).
        String toastMsg = String.format("%s(%s)", title, message);

        ZmDialog.ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder.Builder(getContext())
                .setCancelable(true)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.zm_btn_settings, (dialog, id) -> {
                    // getContext() is null once the fragment is detached, and then the click does
                    // nothing.
                    if (getContext() != null) {
                        // The package: URI with this app's package name makes the settings intent
                        // open this app's details page; FLAG_ACTIVITY_NEW_TASK starts that screen
                        // in its own task.
                        Uri uri = Uri.parse("package:" + getContext().getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            ActivityLauncher.startActivity(getContext(), intent);
                        } catch (ActivityNotFoundException e) {
                            ZmToast.show(toastMsg, Toast.LENGTH_LONG);
                        }
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, null);

        return builder.create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Returns true only when the dialog was actually shown; false when the permissions fail the
     * camera and microphone check or shouldShow rejects them.
     */
    public static boolean show(FragmentManager fragmentManager,
                               String[] permissions,
                               DialogInterface.OnDismissListener onDismissListener) {
        if (!isCameraMicOnly(permissions)) {
            return false;
        }

        PermissionsParams params = new PermissionsParams(permissions);
        if (shouldShow(fragmentManager, TAG, params)) {
            Bundle args = new Bundle();
            args.putParcelable("dialog_fragment_parameters", params);
            PermissionsSettingGuideDialog dialog = new PermissionsSettingGuideDialog();
            dialog.setArguments(args);
            dialog.setOnDismissListener(onDismissListener);
            dialog.showNow(fragmentManager, TAG);
            return true;
        }

        return false;
    }

    public static class PermissionsParams implements Parcelable {
        private String[] permissions;

        public PermissionsParams(@NonNull String[] permissions) {
            this.permissions = permissions;
        }

        /**
         * Compares the arrays element by element and in order, so {CAMERA, RECORD_AUDIO} and
         * {RECORD_AUDIO, CAMERA} are unequal.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj instanceof PermissionsParams) {
                return Arrays.equals(permissions, ((PermissionsParams) obj).permissions);
            }
            return false;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // createFromParcel reads the array back with createStringArray, so the write and the
            // read must each stay one string array.
            dest.writeStringArray(permissions);
        }

        public static final Parcelable.Creator<PermissionsParams> CREATOR = new Parcelable.Creator<PermissionsParams>() {
            @Override
            public PermissionsParams createFromParcel(Parcel in) {
                return new PermissionsParams(in.createStringArray());
            }

            @Override
            public PermissionsParams[] newArray(int size) {
                return new PermissionsParams[size];
            }
        };
    }
}

/*
 * Builds three "unable to access" message dialogs, for camera, photos and storage, that differ
 * only in their title and message text. Each has a cancel button and a positive button that opens
 * the system details-settings screen for this app. The same activity is used to build the dialog
 * and is captured by the button callback that launches settings.
 */
package com.belrozo.videobox.fragment.factory;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belrozo.videobox.fragment.SimpleMessageDialog;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.videomeetings.R;

public class PermissionDialogFactory {

    /**
     * The dialog is only created here; showing it is left to the caller.
     */
    public static SimpleMessageDialog createCameraPermissionDialog(Activity activity) {
        return SimpleMessageDialog.newInstance(SimpleMessageDialog.Builder.create()
                .setTitle(R.string.zm_title_unable_access_camera)
                .setMessage(R.string.zm_msg_unable_access_camera)
                .setNegativeButton(R.string.zm_btn_cancel)
                .setPositiveButton(R.string.zm_permission_goto_change_setting_464150,
                        (dlg, idx) -> openAppSettings(activity)).build(activity));
    }

    /**
     * Photos variant, with the same buttons and settings action as the camera dialog.
     */
    public static SimpleMessageDialog createPhotosPermissionDialog(Activity activity) {
        return SimpleMessageDialog.newInstance(SimpleMessageDialog.Builder.create()
                .setTitle(R.string.zm_title_unable_access_photos_464150)
                .setMessage(R.string.zm_msg_unable_access_photos_464150)
                .setNegativeButton(R.string.zm_btn_cancel)
                .setPositiveButton(R.string.zm_permission_goto_change_setting_464150,
                        (dlg, idx) -> openAppSettings(activity)).build(activity));
    }

    /**
     * Storage variant, with the same buttons and settings action as the camera dialog.
     */
    public static SimpleMessageDialog createStoragePermissionDialog(Activity activity) {
        return SimpleMessageDialog.newInstance(SimpleMessageDialog.Builder.create()
                .setTitle(R.string.zm_title_unable_access_storage)
                .setMessage(R.string.zm_msg_unable_access_storage)
                .setNegativeButton(R.string.zm_btn_cancel)
                .setPositiveButton(R.string.zm_permission_goto_change_setting_464150,
                        (dlg, idx) -> openAppSettings(activity)).build(activity));
    }

    /**
     * The URI has the form package:<package name>, which ACTION_APPLICATION_DETAILS_SETTINGS uses
     * to select this app's settings page.
     */
    private static void openAppSettings(Activity activity) {
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                uri);
        ActivityLauncher.startActivity(activity, intent);
    }
}

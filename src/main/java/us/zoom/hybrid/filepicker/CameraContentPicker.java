/*
 * Takes a single photo with the camera app. openPicker forces single selection and type 1 and asks
 * for camera permission, plus storage permission on older releases. launch then creates a target
 * URI and starts the capture launcher. The host delivers the capture outcome to onCaptureResult,
 * which passes the saved URI to onFilesSelected, or passes nothing on failure.
 */
package us.zoom.hybrid.filepicker;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.PermissionRequester;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.unite.base.IFilePickerCallback;

public class CameraContentPicker extends BaseContentPicker {

    private static final String TAG = "CameraContentPicker";

    private ActivityResultLauncher<Uri> cameraLauncher;
    /**
     * Target of the current capture; launch sets it and onCaptureResult reads it, so launch must
     * run first.
     */
    private Uri cameraUri;

    @Override
    protected boolean launch(@NonNull Fragment fragment) {
        cameraUri = FilePickerUtils.getCameraUri(fragment.getContext());
        if (cameraUri == null) {
            if (callback != null) {
                // Code 17 is reported when no target URI could be made, and the callback stays set
                // in this case.
                callback.onPick(17, null);
            }
            Logger2.error(TAG, "Camera Uri is null");
            return false;
        }
        boolean success = false;
        try {
            if (cameraLauncher != null) {
                cameraLauncher.launch(cameraUri);
                success = true;
            } else {
                Logger2.error(TAG, "startPicker, mCameraLauncher == null");
            }
        } catch (ActivityNotFoundException e) {
            Logger2.error(TAG, "startPicker, ActivityNotFoundException");
        }
        // Any failure to start is reported through onFilesSelected with null, which sends code 23
        // and clears the callback.
        if (!success) {
            onFilesSelected(fragment.getContext(), null);
        }
        return success;
    }


    @Override
    protected String[] getPermissions() {
        // Write-storage permission is requested only when ZmOsUtils.isAtLeastT() is false.
        if (ZmOsUtils.isAtLeastT()) {
            return new String[]{Manifest.permission.CAMERA};
        } else {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    @Override
    public boolean openPicker(@NonNull Fragment fragment, boolean multiple, int pickerType, PermissionRequester permissionHelper, IFilePickerCallback callback) {
        // The caller's multiple and pickerType are ignored; type 1 makes getFileInfos keep at most
        // one file.
        if (!super.openPicker(fragment, false, 1, permissionHelper, callback)) {
            return false;
        }
        // When requestPermissions returns false, the launch waits for onRequestPermissionsResult,
        // which launches once every permission is granted.
        if(requestPermissions(fragment, REQUEST_CODE)){
            launch(fragment);
        }
        return true;
    }

    public void setCameraLauncher(ActivityResultLauncher<Uri> cameraLauncher) {
        this.cameraLauncher = cameraLauncher;
    }

    public void onCaptureResult(@NonNull Fragment fragment, boolean result) {
        if (result) {
            // Below Android Q the captured file is announced to the media scanner by broadcast
            if (!ZmOsUtils.isAtLeastQ()) {
                if (fragment.getContext() != null) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(cameraUri);
                    fragment.getContext().sendBroadcast(mediaScanIntent);
                }
            }
            onFilesSelected(fragment.getContext(), new Uri[]{cameraUri});
        } else {
            onFilesSelected(fragment.getContext(), null);
        }
    }
}

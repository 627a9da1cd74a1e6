/*
 * Interface for a component that keeps file paths mapped to content URIs and drives a picker:
 * opening it by type, launching it, forwarding permission results and reacting when it closes.
 */
package us.zoom.hybrid.filepicker;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import us.zoom.hybrid.PermissionRequester;
import us.zoom.unite.base.IFilePickerCallback;

public interface FileCacheBridge {

    void putFileUri(String filePath, Uri fileUri);

    boolean hasFileUri(String filePath);

    Uri getFileUri(String filePath);

    String getPickerName();

    boolean openPicker(Fragment fragment, int pickerType, boolean multiple, int filePickerType, PermissionRequester permissionHelper, IFilePickerCallback callback);

    void launchPicker(Fragment fragment);

    void onPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults);

    void onPickerClosed(Fragment fragment);
}

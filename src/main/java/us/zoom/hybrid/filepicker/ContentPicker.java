/*
 * Contract between the picker host and each kind of picker: open with a fragment and callback,
 * handle permission results, receive the selected URIs, and report whether selection is multiple
 * and which type was opened.
 */
package us.zoom.hybrid.filepicker;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.hybrid.PermissionRequester;
import us.zoom.unite.base.IFilePickerCallback;

public interface ContentPicker {

    /**
     * Permission request code that the camera picker passes to requestPermissions.
     */
    public static final int REQUEST_CODE = 1000;

    boolean openPicker(@NonNull Fragment fragment, boolean multiple, int pickerType, PermissionRequester permissionHelper, IFilePickerCallback callback);

    boolean isMultiple();

    void onFilesSelected(Context context, Uri[] content);

    boolean requestPermissions(@NonNull Fragment fragment, int requestCode);

    void onRequestPermissionsResult(@NonNull Fragment fragment, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    int getPickerType();

}

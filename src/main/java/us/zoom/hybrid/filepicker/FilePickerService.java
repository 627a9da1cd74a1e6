package us.zoom.hybrid.filepicker;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import us.zoom.hybrid.PermissionRequester;
import us.zoom.unite.base.IFilePickerCallback;

/**
 * The file picker web pages open (HybridManager.getFilePicker): it picks content, keeps the URIs
 * of picked files by path and the path of the interrupted fetch.
 */
public interface FilePickerService {

    boolean openPicker(Fragment fragment, int filePickerType, boolean supportMultiSelect, int maxSelectCount,
                       PermissionRequester options, IFilePickerCallback pickerListener);

    Uri getFileUri(String fileName);

    void onPickerClosed(Fragment fragment);

    void onPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults);

    boolean hasFileUri(String path);

    String getPickerName();

    void putFileUri(String path, Uri uri);

    void launchPicker(Fragment fragment);

    /** The page's fragment is (re)created: the picker registers its result launchers on it. */
    void onResume(Fragment fragment);

    /** The page's view is gone: the picker drops the launchers it registered. */
    void onPause(Fragment fragment);
}

/*
 * Shared state and result handling for every picker. openPicker checks its inputs and records the
 * mode, type, permission helper and callback, which later calls read. Runtime permission results
 * come back through onRequestPermissionsResult, which calls the subclass's launch only when all of
 * them were granted. Selected URIs arrive at onFilesSelected, which turns them into file infos,
 * registers each path with the hybrid file picker and answers the callback once.
 */
package us.zoom.hybrid.filepicker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.HybridManager;
import us.zoom.hybrid.PermissionRequester;
import us.zoom.unite.base.IFilePickerCallback;
import us.zoom.unite.base.UnifyWebviewFileInfo;

public abstract class BaseContentPicker implements ContentPicker {
    private static final String TAG = "BaseContentPicker";

    /**
     * Code saved by requestPermissions, so onRequestPermissionsResult can ignore results meant for
     * other requests.
     */
    private int requestCode;
    protected boolean multiple;
    protected PermissionRequester permissionHelper;

    private String[] permissionNames;
    protected int pickerType = 0;

    protected IFilePickerCallback callback;

    @Override
    public boolean isMultiple() {
        return multiple;
    }

    protected String[] getPermissions() {
        return new String[0];
    }

    /**
     * Default that starts nothing; subclasses override it to start their system picker.
     */
    protected boolean launch(@NonNull Fragment fragment) {
        return false;
    }


    @Override
    public boolean openPicker(@NonNull Fragment fragment, boolean multiple, int pickerType, PermissionRequester permissionHelper, IFilePickerCallback callback) {
        // Without a context or a permission helper nothing can be launched, so the callback gets
        // code 12 with no files and no state is stored.
        if (fragment.getContext() == null || permissionHelper == null) {
            Logger2.error(TAG, "Context is null: %b, Permission is null: %b", fragment.getContext() == null, permissionHelper == null);
            if (callback != null) {
                callback.onPick(12, null);
            }
            return false;
        }
        this.multiple = multiple;
        this.pickerType = pickerType;
        this.permissionHelper = permissionHelper;
        this.callback = callback;
        return true;
    }


    @Override
    public void onRequestPermissionsResult(@NonNull Fragment fragment, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != this.requestCode) {
            return;
        }
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant entry counts as denied, so a short results array
            // cannot pass as granted.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                permissionHelper.showPermissionDenied(fragment, permissions[i]);
                allGranted = false;
            }
        }
        if (allGranted) {
            launch(fragment);
        } else if(callback != null){
            callback.onPick(22, null);
        }
    }

    @Override
    public void onFilesSelected(Context context, Uri[] content) {
        if (callback == null) return;
        if (content != null && content.length > 0) {
            // pickerType also caps how many files FilePickerUtils returns.
            List<UnifyWebviewFileInfo> fileInfos = FilePickerUtils.getFileInfos(context, content, pickerType);
            for (UnifyWebviewFileInfo fileInfo : fileInfos) {
                HybridManager.getFilePicker().putFileUri(fileInfo.getFilePath(), fileInfo.getUri());
            }
            callback.onPick(0, fileInfos);
        } else {
            callback.onPick(23, null);
        }
        // Clearing the callback means a second result for the same pick is dropped by the null
        // check above.
        this.callback = null; // Reset callback after use
    }

    @Override
    public boolean requestPermissions(@NonNull Fragment fragment, int requestCode) {
        this.requestCode = requestCode;
        return permissionHelper.requestPermissions(fragment, getPermissions(), requestCode);
    }

    @Override
    public int getPickerType() {
        return pickerType;
    }
}

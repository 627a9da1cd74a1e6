/*
 * Base for pickers that use the system photo picker. openPicker runs the shared checks, then
 * builds a request from the subclass's getMediaType and launches it through the launcher the host
 * supplied. No runtime permission is requested.
 */
package us.zoom.hybrid.filepicker;

import android.content.ActivityNotFoundException;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.PermissionRequester;
import us.zoom.unite.base.IFilePickerCallback;

public abstract class MediaContentPicker extends BaseContentPicker {

    private static final String TAG = "MediaContentPicker";

    /**
     * Must be set through setMediaLauncher before openPicker, otherwise the pick ends at once with
     * code 23.
     */
    protected ActivityResultLauncher<PickVisualMediaRequest> mediaLauncher;

    public void setMediaLauncher(ActivityResultLauncher<PickVisualMediaRequest> mediaLauncher) {
        this.mediaLauncher = mediaLauncher;
    }

    protected abstract ActivityResultContracts.PickVisualMedia.VisualMediaType getMediaType();


    @Override
    public boolean openPicker(@NonNull Fragment fragment, boolean multiple, int pickerType, PermissionRequester permissionHelper, IFilePickerCallback callback) {
        // When the shared checks fail, code 12 has already been sent, so no second result follows.
        if (!super.openPicker(fragment, multiple, pickerType, permissionHelper, callback)) return false;
        boolean status = false;
        if (mediaLauncher != null) {
            Logger2.info(TAG, "openPickerAndReturnContent: launch");
            try {
                mediaLauncher.launch(
                        new PickVisualMediaRequest.Builder()
                                .setMediaType(getMediaType())
                                .build()
                );
                status = true;
            } catch (ActivityNotFoundException e) {
                Logger2.error(TAG, "openPickerAndReturnContent: ActivityNotFoundException");
            }
        } else {
            Logger2.error(TAG, "openPickerAndReturnContent: mPickMediaLauncher == null");
        }
        // A missing launcher and an activity that cannot handle the request both end in
        // onFilesSelected with null, which sends code 23 and clears the callback.
        if (!status) {
            onFilesSelected(fragment.getContext(), null);
        }
        return status;
    }
}

/*
 * Base for pickers that open the system document chooser. openPicker runs the shared checks in
 * BaseContentPicker and then launch, which hands getMimeTypes to the document launcher supplied by
 * the host. No runtime permission is requested on this path.
 */
package us.zoom.hybrid.filepicker;

import android.content.ActivityNotFoundException;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.PermissionRequester;
import us.zoom.unite.base.IFilePickerCallback;

public abstract class DocumentContentPicker extends BaseContentPicker {
    private static final String TAG = "DocumentContentPicker";

    /**
     * Must be set through setDocumentLauncher before openPicker, or the pick fails at once.
     */
    private ActivityResultLauncher<String[]> documentLauncher;

    public abstract String getMimeType();

    protected abstract String[] getMimeTypes();

    @Override
    public boolean openPicker(@NonNull Fragment fragment, boolean multiple, int pickerType, PermissionRequester permissionHelper, IFilePickerCallback callback) {
        // If the shared checks fail, the callback has already been answered with code 12, so
        // nothing more is done.
        if (!super.openPicker(fragment, multiple, pickerType, permissionHelper, callback)) return false;
        return launch(fragment);
    }

    public void setDocumentLauncher(ActivityResultLauncher<String[]> documentLauncher) {
        this.documentLauncher = documentLauncher;
    }

    @Override
    protected boolean launch(@NonNull Fragment fragment) {
        boolean status = false;
        try {
            if (documentLauncher != null) {
                documentLauncher.launch(getMimeTypes());
                status = true;
            } else {
                Logger2.error(TAG, "openPickerAndReturnContent: mOpenDocumentsLauncher == null");
            }
        } catch (ActivityNotFoundException e) {
            Logger2.error(TAG, "openPickerAndReturnContent: ActivityNotFoundException");
        }
        // Without a launcher or a matching activity, onFilesSelected with null reports code 23.
        if (!status) {
            onFilesSelected(fragment.getContext(), null);
        }
        return status;
    }
}

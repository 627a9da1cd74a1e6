package us.zoom.hybrid.filepicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.hybrid.PermissionRequester;
import us.zoom.unite.base.IFilePickerCallback;

public class AllFilesDocumentPicker extends DocumentContentPicker {

    @Override
    public boolean openPicker(@NonNull Fragment fragment, boolean multiple, int pickerType, PermissionRequester permissionHelper, IFilePickerCallback callback) {
        if (!super.openPicker(fragment, multiple, pickerType, permissionHelper, callback)) return false;
        return launch(fragment);
    }

    @Override
    public String getMimeType() {
        return "*/*";
    }

    @Override
    public String[] getMimeTypes() {
        return new String[]{getMimeType()};
    }
}

package us.zoom.zmsg.photopicker;

/** Told when the user removes a picked photo from the preview. */
public interface PhotoPickerCallback {
    void onRemovePhoto(String path, int position);
}

package us.zoom.zmsg.photopicker;

import android.view.View;

/** Told when the user removes a picked photo from the preview; isSelectable and onItemClick are optional (every item selectable). */
public interface PhotoPickerCallback {
    void onRemovePhoto(String path, int position);

    default boolean isSelectable(String path, int index) {
        return true;
    }

    default void onItemClick(View view, String path, int index) {
    }

    /** Whether the picked photo may be removed; false unless the implementer says otherwise. */
    default boolean isPhotoRemovable(String path, int position) {
        return false;
    }
}

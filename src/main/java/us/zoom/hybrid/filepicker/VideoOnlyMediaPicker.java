/*
 * Media picker for type 3 that limits the system photo picker to videos only.
 */
package us.zoom.hybrid.filepicker;

import androidx.activity.result.contract.ActivityResultContracts;

public class VideoOnlyMediaPicker extends MediaContentPicker {

    @Override
    protected ActivityResultContracts.PickVisualMedia.VisualMediaType getMediaType() {
        return ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE;
    }
}

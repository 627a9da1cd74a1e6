/*
 * Media picker for type 6 that lets the system photo picker offer both images and videos.
 */
package us.zoom.hybrid.filepicker;

import androidx.activity.result.contract.ActivityResultContracts;

public class ImageAndVideoMediaPicker extends MediaContentPicker {

    @Override
    protected ActivityResultContracts.PickVisualMedia.VisualMediaType getMediaType() {
        return ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE;
    }
}

/*
 * Media picker for type 2 that limits the system photo picker to images only.
 */
package us.zoom.hybrid.filepicker;

import androidx.activity.result.contract.ActivityResultContracts;

public class ImageOnlyMediaPicker extends MediaContentPicker {

    @Override
    protected ActivityResultContracts.PickVisualMedia.VisualMediaType getMediaType() {
        return ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
    }
}

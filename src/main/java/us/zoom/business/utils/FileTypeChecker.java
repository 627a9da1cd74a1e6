package us.zoom.business.utils;

import androidx.annotation.Nullable;

import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.zmsg.model.MMZoomFile;

/** Whether a chat file is an image, judged by its file name. */
public class FileTypeChecker {

    public static boolean isImageFile(@Nullable MMZoomFile file) {
        return file != null && file.getFileName() != null && ZmMimeTypeUtils.isImageFile(file.getFileName());
    }
}

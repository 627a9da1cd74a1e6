package us.zoom.business.utils;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.belrozo.cmmlib.AppUtil;

import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.StringUtils;

/** File-type checks on the engine's file type codes, and image compression for sending. */
public class FileTypeUtils {

    /** Type codes 1, 4 and 5 are images (5 is a GIF). */
    public static boolean isImage(int fileType) {
        return fileType == 1 || fileType == 4 || fileType == 5;
    }

    /** Files that open in the app's own viewer without a download check: the images. */
    public static boolean canOpenDirectly(int fileType) {
        return isImage(fileType);
    }

    /**
     * Compresses the image at uri to at most maxSize bytes as a JPEG. With a prefix the file is a
     * new temp file in the folder path; without one, path is the file itself. Null on failure.
     */
    @Nullable
    public static String compressImageFromUri(Context context, Uri uri, @Nullable String prefix, String path, int maxSize) {
        String dest = StringUtils.isEmptyOrNull(prefix) ? path : AppUtil.createTempFile(prefix, path, "jpg");
        if (StringUtils.isEmptyOrNull(dest)) return null;
        return BitmapUtil.compressImageFromUri(context, uri, dest, maxSize) ? dest : null;
    }
}

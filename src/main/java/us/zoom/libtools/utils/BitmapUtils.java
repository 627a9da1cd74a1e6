package us.zoom.libtools.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import us.zoom.core.helper.Logger2;

/**
 * Decoding and checking of bitmaps.
 */
public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /**
     * A bitmap that can be drawn: present, not recycled and not empty.
     */
    public static boolean isValid(@Nullable Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    /**
     * Null when the file is missing, is not an image or does not fit in memory.
     */
    @Nullable
    public static Bitmap decodeFile(@Nullable String path) {
        if (StringUtils.isEmptyOrNull(path)) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            Logger2.error(TAG, "decodeFile, out of memory: %s", path);
            return null;
        }
    }
}

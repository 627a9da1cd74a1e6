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

    /**
     * Decodes at a power-of-two subsample so width x height stays within maxPixels (maxPixels <= 0:
     * full size); e.g. 800x600 with 160000 gives 400x300. mutable and rgb565 pick the bitmap's
     * mutability and config. Null when the file is missing or not an image.
     */
    @Nullable
    public static Bitmap decodeFile(@Nullable String path, int maxPixels, boolean mutable, boolean rgb565) {
        if (StringUtils.isEmptyOrNull(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (maxPixels > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            int sample = 1;
            while ((long) (options.outWidth / sample) * (options.outHeight / sample) > maxPixels) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        options.inMutable = mutable;
        options.inPreferredConfig = rgb565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(path, options);
    }
}

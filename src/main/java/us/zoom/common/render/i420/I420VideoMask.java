package us.zoom.common.render.i420;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A video mask of the given type with its I420 pixel data, if any.
 */
public class I420VideoMask {
    @NonNull
    private final I420BitmapMaskType type;
    @Nullable
    private final int[] data;
    private final int width;
    private final int height;

    public I420VideoMask(@NonNull I420BitmapMaskType type) {
        this(type, null, 0, 0);
    }

    public I420VideoMask(@NonNull I420BitmapMaskType type, @Nullable int[] data, int width, int height) {
        this.type = type;
        this.data = data;
        this.width = width;
        this.height = height;
    }

    @NonNull
    public I420BitmapMaskType getType() {
        return type;
    }

    public int[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The data holds one int per pixel, as the renderer's saveVideoMaskCached takes it.
     */
    public boolean isValid() {
        return data != null && width > 0 && height > 0 && data.length >= width * height;
    }
}

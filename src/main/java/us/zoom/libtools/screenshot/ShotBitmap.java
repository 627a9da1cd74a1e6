package us.zoom.libtools.screenshot;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * One captured frame. While locked, its bitmap is in use and clear leaves it alone.
 */
public class ShotBitmap {
    @Nullable
    private Bitmap bitmap;
    private boolean locked;

    public ShotBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Frees the bitmap unless the shot is locked.
     */
    public void clear() {
        if (locked) {
            return;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}

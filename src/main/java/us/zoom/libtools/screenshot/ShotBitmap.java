package us.zoom.libtools.screenshot;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * One captured frame. While locked or drawing, its bitmap is in use and clear leaves it alone.
 */
public class ShotBitmap {
    @Nullable
    private Bitmap bitmap;
    private boolean locked;
    /** Set while the bitmap is being painted; clear leaves it alone then too. */
    private boolean drawing;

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

    public boolean isDrawing() {
        return drawing;
    }

    public void setDrawing(boolean drawing) {
        this.drawing = drawing;
    }

    /**
     * Frees the bitmap unless the shot is locked or drawing.
     */
    public void clear() {
        if (locked || drawing) {
            return;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}

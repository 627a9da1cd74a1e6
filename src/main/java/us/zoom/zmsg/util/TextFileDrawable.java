/*
 * The decoded bitmap is cached until setMaxArea changes the limit and drops it, so the next draw
 * decodes at the new size. Each draw scales the bitmap to cover the bounds, centers it and clips
 * the overflow.
 */
package us.zoom.zmsg.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Thumbnail of an image file, decoded lazily and subsampled to at most maxArea pixels, drawn center-cropped. */
public class TextFileDrawable extends Drawable {
    private final String path;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private int maxArea;
    private Bitmap bitmap;

    public TextFileDrawable(String path) {
        this.path = path;
    }

    public void setMaxArea(int maxArea) {
        // An unchanged limit keeps the cached bitmap.
        if (this.maxArea == maxArea) return;
        this.maxArea = maxArea;
        bitmap = null;
        invalidateSelf();
    }

    private Bitmap decode() {
        if (bitmap != null || path == null) return bitmap;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This pass reads only the size, so the sample factor is chosen without allocating pixels;
        // a file reporting no size yields null.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) return null;
        int sample = 1;
        // Doubles the sample until the area fits: 4000 by 3000 under 1,000,000 goes 12M, 3M, then
        // 750,000 at sample 4. The long product keeps large sizes from overflowing; a limit of 0
        // means full size.
        if (maxArea > 0) {
            while ((long) (opts.outWidth / sample) * (opts.outHeight / sample) > maxArea) sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        bitmap = BitmapFactory.decodeFile(path, opts);
        return bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bmp = decode();
        Rect bounds = getBounds();
        if (bmp == null || bounds.isEmpty()) return;
        // The larger ratio covers the bounds: 400 by 400 into 200 by 100 scales by 0.5 to 200 by
        // 200, is shifted up 50, and is clipped.
        float scale = Math.max((float) bounds.width() / bmp.getWidth(), (float) bounds.height() / bmp.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(bounds.left + (bounds.width() - bmp.getWidth() * scale) / 2f,
                bounds.top + (bounds.height() - bmp.getHeight() * scale) / 2f);
        // Save and restore keep the clip from reaching later drawing on the canvas.
        canvas.save();
        canvas.clipRect(bounds);
        canvas.drawBitmap(bmp, matrix, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

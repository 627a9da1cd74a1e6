/*
 * Stateless rendering helpers that pick a corner radius by device model rank, read all pixels of a
 * bitmap into an int array, and build four corner masks at successive quarter turns. Zero-sized
 * input, a failed allocation or a drawing exception yields an empty array instead of a throw.
 */
package us.zoom.common.render.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ZmDeviceUtils;

public class RenderingUtils {

    private static final String LOG_TAG = "ZmRenderingUtils";

    public static float getDeviceRankRadius() {
        // Higher ranked devices get a larger radius.
        float radius;
        switch (ZmDeviceUtils.getDeviceModelRank()) {
            case High:
                radius = 25f;
                break;
            case Medium:
                radius = 20f;
                break;
            default:
                radius = 15f;
                break;
        }
        return radius;
    }

    @NonNull
    public static int[] getBitmapPixels(@NonNull Bitmap srcBitmap) {
        // Non-positive sizes return early, so the width * height allocation below is only tried
        // for a real bitmap.
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return new int[0];
        }
        int[] pixels;
        try {
            // Running out of heap here is logged and handled like an empty bitmap, so callers only
            // need to test for length 0.
            pixels = new int[width * height];
        } catch (OutOfMemoryError e) {
            Logger2.error(LOG_TAG, e, "");
            return new int[0];
        }
        // Passing width as the stride packs rows back to back, so pixel (x, y) is at y * width +
        // x; for example (3, 2) in a 10-pixel-wide bitmap is index 23.
        srcBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }

    @NonNull
    public static Bitmap[] createRoundCornerBitmaps(int radius) {
        Logger2.debug(LOG_TAG, "getRenderRoundCornerBitmap() called with: radius = [" + radius + "]");

        if (radius <= 0) {
            return new Bitmap[0];
        }

        Bitmap[] result;
        Matrix mMatrix = new Matrix();
        // The same matrix rotates each copy a further 90 degrees clockwise from the one before it,
        // giving masks at 0, 90, 180 and 270 degrees.
        mMatrix.setRotate(90, radius / 2, radius / 2);

        try {
            Bitmap original = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(original);
            canvas.drawARGB(0, 0, 0, 0);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setARGB(255, 0, 0, 0);
            // left top
            RectF rectF = new RectF(0, 0, radius * 2, radius * 2);
            // The wedge spans the top-left quarter of an oval centred at (r, r), which exactly
            // fills the r-by-r bitmap with an opaque quarter disc while the outer corner stays
            // transparent.
            canvas.drawArc(rectF, 180, 90, true, paint);

            // right top
            Bitmap export90 = Bitmap.createBitmap(original, 0, 0, radius, radius, mMatrix, false);
            // right bottom
            Bitmap export180 = Bitmap.createBitmap(export90, 0, 0, radius, radius, mMatrix, false);
            // left bottom
            Bitmap export270 = Bitmap.createBitmap(export180, 0, 0, radius, radius, mMatrix, false);

            result = new Bitmap[]{original, export90, export180, export270};
        } catch (Exception e) {
            result = new Bitmap[0];
        }

        return result;
    }
}

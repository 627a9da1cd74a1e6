/*
 * Decodes a QR code from a stored image in three steps. It reads only the bounds, decodes again
 * with a power-of-two sample size to limit memory, then copies the pixels and runs the ZXing QR
 * reader with the try-harder hint. An empty path, an unreadable image or no code found all give
 * null; an IOException from opening a content uri reaches the caller.
 */
package us.zoom.libtools.model.zxing.client.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a QR code from a stored picture (a file path or a content:// uri).
 */
public class ImageQrDecoder {
    /** Long side the picture is scaled down to before decoding. */
    private static final int MAX_SIDE = 1600;

    /**
     * The decoded code, or null when the picture cannot be read or holds no QR code.
     */
    @Nullable
    public Result decode(@NonNull Context context, @Nullable String path) throws IOException {
        if (path == null || path.isEmpty()) {
            return null;
        }
        Bitmap bitmap = loadBitmap(context, path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The pixels are already copied into the array, so the bitmap is freed before the slower
        // decode.
        bitmap.recycle();

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(binaryBitmap, hints);
        } catch (ReaderException e) {
            return null;
        }
    }

    @Nullable
    private static Bitmap loadBitmap(@NonNull Context context, @NonNull String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(context, path, bounds);
        // A bounds-only decode returns no bitmap but sets outWidth and outHeight; a long side that
        // is not positive means the image could not be read.
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        if (longSide <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sampleSize = 1;
        // Halves while the next halving keeps the long side at or above MAX_SIDE: for 6000 px,
        // 3000 passes and 1500 does not, so the sample size is 2 and the decoded long side is 3000
        // px.
        while (longSide / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        return decode(context, path, options);
    }

    @Nullable
    private static Bitmap decode(@NonNull Context context, @NonNull String path, @NonNull BitmapFactory.Options options)
            throws IOException {
        if (!path.startsWith("content://")) {
            return BitmapFactory.decodeFile(path, options);
        }
        // A fresh stream is opened on each call because the bounds pass consumes the first one.
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        }
    }
}

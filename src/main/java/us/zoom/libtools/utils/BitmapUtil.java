/*
 * Image helpers built on BitmapFactory header reads. They check whether a context is still usable,
 * read an image's size and mime type without loading pixels, and compare files first by length,
 * then by SHA-256. They create file paths or MediaStore entries for new pictures and save bitmaps
 * in the format the file suffix picks. Compression first subsamples so that no side exceeds
 * MAX_SIDE, then lowers JPEG quality toward a byte limit. The decoded bitmap is recycled after it
 * has been encoded.
 */
package us.zoom.libtools.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public final class BitmapUtil {
    /**
     * The longest side a decoded image may keep before compression; sampleSize doubles until both
     * sides fit.
     */
    private static final int MAX_SIDE = 2048;

    private BitmapUtil() {
    }

    // --- context

    public static boolean isValidContext(Context context) {
        // Unwraps ContextWrappers until an Activity shows up, and stops on a null or
        // self-referencing base so the walk cannot loop forever.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) break;
            context = base;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // An activity counts only while it is neither finishing nor destroyed, so a wrapper
            // around a finishing activity is invalid.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Any other non-null context, such as the application context, counts as valid.
        return context != null;
    }

    // --- files

    public static boolean fileExists(String path) {
        return FileUtils.isValidFile(path);
    }

    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded: width, height and mime type are filled in without pixel
        // memory; a missing or unreadable file leaves the sizes not positive.
        options.inJustDecodeBounds = true;
        if (fileExists(path)) BitmapFactory.decodeFile(path, options);
        return options;
    }

    /** The mime type that the image's header declares, or null when the file is no image. */
    public static String getImageMimeType(String path) {
        return bounds(path).outMimeType;
    }

    public static String getMimeType(String path) {
        String mime = getImageMimeType(path);
        // Falls back to the path-based lookup when the header declares no image type.
        return mime != null ? mime : FileUtils.getMimeType(path);
    }

    public static boolean isValidImage(String path) {
        BitmapFactory.Options options = bounds(path);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /** Width and height of the image, {0, 0} when it can't be read. */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = bounds(path);
        // A failed decode reports sizes of -1, which max clamps to 0.
        return new int[] {Math.max(0, options.outWidth), Math.max(0, options.outHeight)};
    }

    /** Both files hold the same bytes. */
    public static boolean isSameImage(String path1, String path2) {
        if (!fileExists(path1) || !fileExists(path2)) return false;
        // Lengths are compared first, so files of different sizes return false without being read;
        // equal lengths are then hashed in full.
        if (new File(path1).length() != new File(path2).length()) return false;
        byte[] first = digest(path1);
        return first != null && Arrays.equals(first, digest(path2));
    }

    private static byte[] digest(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks until read returns -1 at the end of the file.
            for (int n; (n = in.read(buffer)) > 0; ) md.update(buffer, 0, n);
            return md.digest();
        } catch (Exception e) {
            // Any failure, from opening the file to hashing it, yields null, which isSameImage
            // treats as not equal.
            return null;
        }
    }

    // --- camera and gallery targets

    public static File getGalleryDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Null when the folder is missing and cannot be created.
        return dir.exists() || dir.mkdirs() ? dir : null;
    }

    private static String newImageName() {
        // Locale.US keeps the timestamp in ASCII digits on every device; milliseconds keep apart
        // names created within the same second.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
    }

    /** A new path for a picture in the app's picture folder. */
    public static String createImagePath() {
        Context context = AppContextHolder.getAppContext();
        File dir = context == null ? null : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // When external storage is unavailable, a Pictures folder under the internal files
        // directory is used instead.
        if (dir == null && context != null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        if (dir == null) return null;
        // Only the folder is created; the returned path names a file that does not exist yet.
        dir.mkdirs();
        return new File(dir, newImageName()).getAbsolutePath();
    }

    /** A new MediaStore image entry (Android 10 and later) for a picture to be taken. */
    public static Uri createImageUri() {
        Context context = AppContextHolder.getAppContext();
        // RELATIVE_PATH needs Android 10, so earlier versions get null.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, newImageName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    // --- save and compress

    public static boolean saveBitmap(Bitmap bitmap, String path, int quality) {
        if (bitmap == null || path == null) return false;
        File parent = new File(path).getParentFile();
        if (parent != null) parent.mkdirs();
        // A .png suffix in any letter case selects PNG, anything else JPEG; PNG encoding ignores
        // quality.
        Bitmap.CompressFormat format = path.toLowerCase(Locale.US).endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    private static int sampleSize(int width, int height) {
        int sample = 1;
        while (width / sample > MAX_SIDE || height / sample > MAX_SIDE) sample *= 2;
        return sample;
    }

    /** Writes bitmap to dest as JPEG (or PNG when png), lowering the JPEG quality until it fits maxBytes. */
    private static boolean write(Bitmap bitmap, String dest, int maxBytes, boolean png) {
        // A null bitmap, as from a failed decode, returns false.
        if (bitmap == null || dest == null) return false;
        byte[] data;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (png) {
            // PNG is lossless, so maxBytes does not limit it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            data = out.toByteArray();
        } else {
            int quality = 90;
            do {
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                quality -= 10;
            } while (out.size() > maxBytes && quality >= 10);
            data = out.toByteArray();
        }
        // The bitmap is recycled here, so callers must not draw it afterwards.
        bitmap.recycle();
        File parent = new File(dest).getParentFile();
        if (parent != null) parent.mkdirs();
        try (FileOutputStream file = new FileOutputStream(dest)) {
            file.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Compresses the image at src into dest, as JPEG, to at most maxBytes where the quality allows. */
    public static boolean compressImage(String src, String dest, int maxBytes) {
        return compressImage(src, dest, maxBytes, false);
    }

    /** As compressImage; with keepFormat a PNG source stays PNG. */
    public static boolean compressImage(String src, String dest, int maxBytes, boolean keepFormat) {
        BitmapFactory.Options options = bounds(src);
        // With no readable image the method returns false before any pixels are decoded.
        if (options.outWidth <= 0 || options.outHeight <= 0) return false;
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        // PNG output is kept only when keepFormat is set and the header says image/png; every
        // other source becomes JPEG.
        return write(BitmapFactory.decodeFile(src, decode), dest, maxBytes, keepFormat && "image/png".equals(options.outMimeType));
    }

    public static boolean compressImageFromUri(Context context, Uri src, String dest, int maxBytes) {
        if (context == null || src == null) return false;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads the bounds only and consumes the stream, so a second stream is
        // opened below for decoding.
        try (InputStream in = context.getContentResolver().openInputStream(src)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return false;
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) return false;
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        try (InputStream in = context.getContentResolver().openInputStream(src)) {
            return write(BitmapFactory.decodeStream(in, null, decode), dest, maxBytes, false);
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    public static boolean compressImage(Context context, Uri src, String dest, int maxBytes) {
        return compressImageFromUri(context, src, dest, maxBytes);
    }
}

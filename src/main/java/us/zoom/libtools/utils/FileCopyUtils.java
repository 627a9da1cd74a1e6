/*
 * Copies bytes between file paths and content URIs through one private loop, copy, which reads in
 * 8 KB chunks and closes both streams in its finally block. Each public method checks its
 * arguments, opens the streams, and passes both to copy, which then owns them. If opening the
 * output fails, the input is already open, so the catch block closes it and logs before returning
 * false.
 */
package us.zoom.libtools.utils;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import us.zoom.core.helper.Logger2;

/**
 * Copies file content between paths and content URIs. Every copy returns false instead of
 * throwing when it fails.
 */
public class FileCopyUtils {
    private static final String TAG = "FileCopyUtils";

    /**
     * A null argument is ignored, and an IOException from close is dropped; other exceptions still
     * propagate.
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public static boolean copyFile(@Nullable String srcPath, @Nullable String dstPath) {
        if (StringUtils.isEmptyOrNull(srcPath) || StringUtils.isEmptyOrNull(dstPath)) {
            return false;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(srcPath);
            // The output is opened inside the try, so failing to create dstPath is caught like a
            // read or write error.
            return copy(in, new FileOutputStream(dstPath));
        } catch (IOException e) {
            // Covers the case where the input opened but FileOutputStream threw, so copy never
            // received the input to close it.
            closeQuietly(in);
            Logger2.error(TAG, e, "copyFile failed");
            return false;
        }
    }

    public static boolean copyFileFromUri(@NonNull Context context, @Nullable Uri uri, @Nullable String dstPath) {
        if (uri == null || StringUtils.isEmptyOrNull(dstPath)) {
            return false;
        }
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            return copy(in, new FileOutputStream(dstPath));
        } catch (IOException | SecurityException e) {
            closeQuietly(in);
            Logger2.error(TAG, e, "copyFileFromUri failed");
            return false;
        }
    }

    public static boolean copyFile(@NonNull Context context, @Nullable Uri uri, @Nullable String dstPath) {
        return copyFileFromUri(context, uri, dstPath);
    }

    public static boolean copyFileToUri(@NonNull Context context, @Nullable File file, @Nullable Uri uri) {
        if (file == null || uri == null) {
            return false;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // A null output stream from the resolver makes copy return false, and copy still
            // closes the input.
            return copy(in, context.getContentResolver().openOutputStream(uri));
        } catch (IOException | SecurityException e) {
            closeQuietly(in);
            Logger2.error(TAG, e, "copyFileToUri failed");
            return false;
        }
    }

    /**
     * Copies everything from in to out and closes both.
     */
    private static boolean copy(@Nullable InputStream in, @Nullable OutputStream out) throws IOException {
        try {
            // This check is inside the try, so even on a null argument the finally block closes
            // whichever stream was given.
            if (in == null || out == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            // Runs until read returns -1; a read of zero bytes writes nothing and the loop
            // continues.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }
}

package us.zoom.libtools.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import us.zoom.core.helper.Logger2;

/**
 * Packs files into one zip archive (as the crash and APM logs are packed, whatever the target's
 * suffix), one entry per file under its own name.
 */
public final class CompressUtils {
    private static final String TAG = "CompressUtils";

    private CompressUtils() {
    }

    /** Returns false when there is nothing to pack or writing fails; missing files are skipped. */
    public static boolean compress(@Nullable List<File> files, @NonNull String targetPath) {
        if (files == null || files.isEmpty()) {
            return false;
        }
        boolean hasFile = false;
        for (File file : files) {
            if (file != null && file.isFile()) {
                hasFile = true;
                break;
            }
        }
        if (!hasFile) {
            return false;
        }
        byte[] buffer = new byte[8192];
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(targetPath))) {
            for (File file : files) {
                if (file == null || !file.isFile()) {
                    continue;
                }
                zos.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        zos.write(buffer, 0, len);
                    }
                }
                zos.closeEntry();
            }
            return true;
        } catch (IOException e) {
            Logger2.error(TAG, e, "compress to %s failed", targetPath);
            return false;
        }
    }

    public static boolean compressFiles(@Nullable File[] files, @NonNull String targetPath) {
        return files != null && compress(Arrays.asList(files), targetPath);
    }
}

package com.belrozo.videobox.util;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import com.belrozo.cmmlib.AppUtil;

/** Where the client keeps its log files: the "logs" folder under the storage root. */
public class LogFileUtil {
    private static final String LOGS_DIR = "logs";

    /** The storage root that holds the logs folder. */
    public static String getBaseDir() {
        return AppUtil.getLogParentPath();
    }

    public static String getLogDir() {
        return getBaseDir() + File.separator + LOGS_DIR;
    }

    /**
     * Creates the empty file prefix + timeMillis + tail in the storage root, first deleting the
     * oldest files of that prefix so that at most maxCount remain with the new one; null when the
     * file cannot be created.
     */
    @Nullable
    public static File createLogFile(String prefix, String tail, int maxCount, long timeMillis) {
        File dir = new File(getBaseDir());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File[] old = dir.listFiles(f -> f.isFile() && f.getName().startsWith(prefix));
        if (old != null && old.length >= maxCount) {
            Arrays.sort(old, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            for (int i = 0; i <= old.length - maxCount; i++) {
                old[i].delete();
            }
        }
        File file = new File(dir, prefix + timeMillis + tail);
        try {
            return file.createNewFile() || file.isFile() ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies file, whose name starts with prefix, into dir under the same name; false on any failure. */
    public static boolean copyToLogDir(String dir, File file, String prefix) {
        if (file == null || !file.isFile() || !file.getName().startsWith(prefix)) {
            return false;
        }
        File target = new File(dir);
        if (!target.isDirectory() && !target.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(file);
             OutputStream out = new FileOutputStream(new File(target, file.getName()))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The tag that names this process in log file names: the part of the process name after its ':'
     * (the main process: after its last '.').
     */
    public static String getFileNameTag() {
        android.content.Context context = AppUtil.getApplicationContext();
        String name = context == null ? null : us.zoom.libtools.utils.ProcessUtils.getCurrentProcessName(context);
        if (name == null || name.isEmpty()) {
            return "unknown";
        }
        int colon = name.lastIndexOf(':');
        return colon >= 0 ? name.substring(colon + 1) : name.substring(name.lastIndexOf('.') + 1);
    }

    /** The file name tag with the separator that crash dump names put before their time. */
    public static String getCrashFileTag() {
        return getFileNameTag() + "-";
    }

    /** Accepts the files of the logs folder (not its subfolders). */
    public static class LogFileFilter implements FileFilter {
        @Override
        public boolean accept(File file) {
            return file.isFile();
        }
    }
}

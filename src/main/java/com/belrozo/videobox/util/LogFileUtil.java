package com.belrozo.videobox.util;

import java.io.File;
import java.io.FileFilter;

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

    /** Accepts the files of the logs folder (not its subfolders). */
    public static class LogFileFilter implements FileFilter {
        @Override
        public boolean accept(File file) {
            return file.isFile();
        }
    }
}

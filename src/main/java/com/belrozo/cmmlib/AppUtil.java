package com.belrozo.cmmlib;

import android.content.Context;

import java.io.File;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;

/** App-wide paths and device facts, from the context given to AppContext.initialize. */
public class AppUtil {

    private static final String SHARE_TMP_DIR = "share_tmp";
    private static final String KEY_CONTACT_PERMISSION_TIME = "request_contact_permission_time";
    /** The contacts permission is asked again only after this long. */
    private static final long CONTACT_PERMISSION_INTERVAL_MS = 24L * 60 * 60 * 1000;

    public static Context getApplicationContext() {
        return AppContext.getContext();
    }

    public static String getAppPackageName() {
        return getApplicationContext().getPackageName();
    }

    public static String getDataPath() {
        return getDataPath(true, false);
    }

    public static String getDataPath(boolean createIfNotExists, boolean external) {
        return FileUtils.getDataPath(getApplicationContext(), external, createIfNotExists);
    }

    public static String getCachePath() {
        return FileUtils.getCachePath(getApplicationContext());
    }

    /** The storage root that holds the data and logs folders. */
    public static String getLogParentPath() {
        return FileUtils.getRootDirPath(getApplicationContext(), false, true);
    }

    /** Folder for copies of files being shared; created when missing. */
    public static String getShareTmpPath() {
        File dir = new File(getCachePath(), SHARE_TMP_DIR);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Deletes a file only when it lies in the share temp folder. */
    public static void delShareTmp(String path) {
        if (path != null && path.startsWith(getShareTmpPath())) {
            FileUtils.delete(path);
        }
    }

    public static String createTempFile(String prefix, String dir, String ext) {
        return FileUtils.createTempFile(getApplicationContext(), prefix, dir, ext);
    }

    public static boolean isTabletOrTV() {
        return ZmDeviceUtils.isTabletOrTV(getApplicationContext());
    }

    public static boolean canRequestContactPermission() {
        long last = PreferenceUtil.readLongValue(KEY_CONTACT_PERMISSION_TIME, 0L);
        return System.currentTimeMillis() - last >= CONTACT_PERMISSION_INTERVAL_MS;
    }

    public static void saveRequestContactPermissionTime() {
        PreferenceUtil.saveLongValue(KEY_CONTACT_PERMISSION_TIME, System.currentTimeMillis());
    }
}

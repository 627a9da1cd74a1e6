package us.zoom.libtools.crashreport;

import androidx.annotation.Nullable;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;

/**
 * Counts the crashes found, per app and crash type (fatal ones apart), in the shared preferences, so the counts
 * outlive the crashed process.
 */
public final class CrashReportRecorder {
    private static final String TAG = "CrashReportRecorder";
    private static final String KEY_PREFIX = "crash_report_count_";

    private CrashReportRecorder() {
    }

    public static synchronized void recordCrash(boolean fatal, @Nullable String appName, @Nullable String crashType) {
        String key = getKey(fatal, appName, crashType);
        int count = PreferenceUtil.readIntValue(key, 0) + 1;
        PreferenceUtil.saveIntValue(key, count);
        Logger2.info(TAG, "recordCrash: %s = %d", key, count);
    }

    private static String getKey(boolean fatal, @Nullable String appName, @Nullable String crashType) {
        return KEY_PREFIX + (fatal ? "fatal_" : "") + (appName == null ? "" : appName) + "_"
                + (crashType == null ? "" : crashType);
    }
}

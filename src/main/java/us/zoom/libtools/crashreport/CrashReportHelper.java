package us.zoom.libtools.crashreport;

import androidx.annotation.Nullable;

/**
 * Reports a crash that was written to its log file: it is counted by {@link CrashReportRecorder}, under the process
 * (crash file) name and the crash type.
 */
public final class CrashReportHelper {
    private CrashReportHelper() {
    }

    public static void reportCrash(boolean fatal, @Nullable String processName, @Nullable String crashType) {
        CrashReportRecorder.recordCrash(fatal, processName, crashType);
    }
}

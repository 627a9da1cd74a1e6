/*
 * Receives performance issues from the APM library and turns each one into a JSON report of
 * device, app and issue data, which is compressed and uploaded through the common app's
 * performance log upload. ANR issues are handled at once on the calling thread: the report is
 * written beside the issue's own files, all of them are packed into one .dump.gz, and the sources
 * are deleted once packing succeeds. Other issues run on a background task and are sampled. They
 * are cached as text files under the log directory and uploaded as a batch by a delayed task. That
 * task is queued at most once at a time and held back by a timestamp kept in preferences.
 */
package com.belrozo.videobox.performance;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.SystemInfoHelper;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.LogFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.text.Charsets;

import org.json.JSONException;
import org.json.JSONObject;

import us.belrozo.mdm.ZMMdmManager;
import us.zoom.apm.apis.ApmIssue;
import us.zoom.apm.apis.IssueType;
import us.zoom.core.data.preference.PreferenceUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.core.helper.ResourceHelper;
import us.zoom.libtools.core.TaskRunner;
import us.zoom.libtools.utils.CompressUtils;
import us.zoom.libtools.utils.DigestUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.ProcessUtils;
import us.zoom.libtools.utils.RootCheckUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmApmReporter implements us.zoom.apm.apis.ApmReporter {
    private final static String LOG_TAG = "ZmApmReporter";
    private final static String PREFS_NAME = "sp_apm_report";
    private final static String LAST_REPORT_KEY = "apm_last_report";
    private final static String ISSUE_DIR_NAME = "apm_issue";
    private final static long REPORT_INTERVAL_MS = 10 * 60 * 1000; // 10 minutes
    private final static long UPLOAD_DELAY_MS = 10 * 1000; // 10 seconds
    private final static int SAMPLE_MODULUS = 5; // 1 out of 5 (20%)

    /**
     * Non-null while a delayed upload is queued, so later sampled issues do not queue a second
     * one. The task clears it after uploadIfDue returns.
     */
    private Runnable pendingUpload;

    @Override
    public String getName() {
        return "upload";
    }
    /**
     * Returns false when the JSON cannot be built, the file does not exist after creation, or the
     * write throws. The name comes from the process name with ':' replaced by '-' plus the current
     * millis, so process "app:sub" gives "app-sub-<millis>.txt".
     */
    private boolean writeReportToFile(ApmIssue issue) {
        final JSONObject json = buildReportJson(issue);
        if (json == null) {
            return false;
        }
        final String process = ProcessUtils.getCurrentProcessName(ResourceHelper.getContext()).replace(":", "-");
        final String fileName = String.format("%s-%s.txt", process, System.currentTimeMillis());
        final String cacheDir = getReportDir(issue);
        final File f  = new File(cacheDir, fileName);
        FileUtils.createFile(f.getAbsolutePath(), false);
        // FileUtils.createFile gives no result here, so existence is checked directly before
        // opening the stream.
        if (!f.exists()) {
            Logger2.error(LOG_TAG, "apm report failed to create file " + f.getAbsolutePath());
            return false;
        }
        try (final FileOutputStream out = new FileOutputStream(f)) {
            out.write(json.toString().getBytes(Charsets.UTF_8));
            out.flush();
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "apm report failed to write to " + f.getAbsolutePath(), new Object[] {e});
            return false;
        }
        return true;
    }

    /**
     * Returns null if any put throws JSONException, and writeReportToFile then gives up.
     */
    private JSONObject buildReportJson(ApmIssue issue) {
        final JSONObject param = new JSONObject();
        try {
            param.put("version", "6.5.1.31081");
            param.put("OS", SystemInfoHelper.getOSInfo());
            param.put("isRooted", boolToInt(RootCheckUtils.isRooted()));
            param.put("profileOwner", ZMMdmManager.getInstance().getProfileOwnerApp());
            final Object frontActivity = ZMActivity.getFrontActivity();
            param.put("activity", String.valueOf(frontActivity == null ? "" : frontActivity));
            param.put("extraInfo", com.belrozo.videobox.stabilility.StabilityInfoManager.getInstance().getExtraInfo());
            param.put("isProcessAtFront", boolToInt(VideoBoxApplication.getNonNullSelfInstance().isAppInFront()));
            param.put("isTablet", boolToInt(ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())));
            param.put("incidentID", UUID.randomUUID().toString());
            param.put("hardwareType", Build.BOARD);
            param.put("hardwareModel", Build.MODEL);
            param.put("bundleId", AppUtil.getAppPackageName());
            // JSONObject.put replaces an existing key, so this value, not the one set first, is
            // the "version" written to the report.
            param.put("version", "6.5.1 (31081)");
            param.put("build", "6.5.1.31081");
            param.put("crashTime", issue.getDuration());
            param.put("crashTimeZone", "");
            param.put("osVersion", Build.VERSION.RELEASE);
            param.put("osBuild", Build.FINGERPRINT);
            param.put("crashDeviceKey", SystemInfoHelper.getDeviceId());
            param.put("crashDeviceName", "");
            param.put("arch", ZmDeviceUtils.getPreferredCpuABI());
            // The sampled path records the main thread's id, while the ANR path in report writes 0
            // for this key.
            param.put("crashedThread", Looper.getMainLooper().getThread().getId());
            param.put("crashInfo", "");
            param.put("ts", "" + System.currentTimeMillis());
            param.put("platform", "android");
            param.put("metricType", issue.getType().toString().toLowerCase());
            final JSONObject content = issue.getContent();
            // Issue content is copied after the standard fields, and every value is turned into a
            // string. A content key with the same name as a standard field, such as "ts", replaces
            // it.
            final Iterator<String> keys = content.keys();
            while(keys.hasNext()) {
                final String key = keys.next();
                param.put(key, String.valueOf(content.get(key)));
            }
            final String callStackInfo = issue.getCallStackInfo();
            // The hash is the MD5 hex of the stack's UTF-8 bytes. Lets reports from the same stack
            // be grouped without sending the stack text, and is left out when there is no stack.
            if (callStackInfo != null) {
                param.put("callStackHash", DigestUtils.md5Hex(callStackInfo.getBytes(StandardCharsets.UTF_8)));
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "apm report create json object failed.", e);
            return null;
        }
        return param;
    }

    /**
     * Each issue type gets its own subdirectory, so a type named FOO is written under
     * <logDir>/apm_issue/foo.
     */
    private String getReportDir(ApmIssue issue) {
        return String.join(File.separator, LogFileUtil.getLogDir(), ISSUE_DIR_NAME, issue.getType().name().toLowerCase());
    }

    private void reportIssueSampled(ApmIssue issue) {
        // Keeps an issue only when the current millis is a multiple of 5, which is about one call
        // in five. At 1234565 the issue is written. At 1234567 it is dropped without being logged
        // or stored.
        if (System.currentTimeMillis() % SAMPLE_MODULUS == 0) {
            Logger2.info(LOG_TAG, "ApmIssue found: " + issue);
            writeReportToFile(issue);
            scheduleUpload();
        }
    }
    /**
     * Packs every file that FileUtils.listFiles returns for the apm_issue directory into one .gz,
     * uploads it, then deletes the archive.
     */
    private void uploadCachedIssues() {
        final String cacheDir = LogFileUtil.getLogDir() + File.separator + ISSUE_DIR_NAME;
        final List<File> fileList = FileUtils.listFiles(cacheDir);
        if (fileList.isEmpty()) {
            Logger2.info(LOG_TAG, "no cached issues in " + cacheDir);
            return;
        }
        // The archive goes to the external cache when one exists. Without one, it sits inside the
        // same apm_issue directory that the finally block deletes.
        final String zipFile = getIssueCacheDir() + File.separator + System.currentTimeMillis() + ".gz";
        Logger2.info(LOG_TAG, "compress apm logs from " + cacheDir  + " to " + zipFile);
        try {
            if (CompressUtils.compress(fileList, zipFile)) {
                File file = new File(zipFile);
                ZmPTApp.getInstance().getCommonApp().uploadPerformanceLog(zipFile);
                Logger2.info(LOG_TAG, "upload finished");
                file.delete();
            } else {
                Logger2.info(LOG_TAG, "report file compress failed");
            }
        } finally {
            // Runs even when compression fails or the upload throws, so cached reports are removed
            // after every attempt and are never retried.
            FileUtils.delete(cacheDir);
        }
    }
    /**
     * Report the ApmIssue found by APM SDK.
     *
     * @param issue the ApmIssue
     */
    @Override
    public void report(ApmIssue issue) {
        // Only ANR issues skip sampling and run synchronously on the caller's thread. Every other
        // type goes to a background task.
        if (issue.getType() != IssueType.ANR) {
            TaskRunner.execute(() -> reportIssueSampled(issue));
            return;
        }
        final JSONObject param = new JSONObject();
        try {
            param.put("version", "6.5.1.31081");
            param.put("OS", SystemInfoHelper.getOSInfo());
            param.put("isRooted", boolToInt(RootCheckUtils.isRooted()));
            param.put("profileOwner", ZMMdmManager.getInstance().getProfileOwnerApp());
            final Object frontActivity = ZMActivity.getFrontActivity();
            param.put("activity", String.valueOf(frontActivity == null ? "" : frontActivity));
            param.put("extraInfo", com.belrozo.videobox.stabilility.StabilityInfoManager.getInstance().getExtraInfo());
            param.put("isProcessAtFront", boolToInt(VideoBoxApplication.getNonNullSelfInstance().isAppInFront()));
            param.put("isTablet", boolToInt(ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())));
            param.put("incidentID", UUID.randomUUID().toString());
            param.put("hardwareType", Build.BOARD);
            param.put("hardwareModel", Build.MODEL);
            param.put("bundleId", AppUtil.getAppPackageName());
            param.put("version", "6.5.1 (31081)");
            param.put("build", "6.5.1.31081");
            param.put("crashTime", issue.getDuration());
            param.put("crashTimeZone", "");
            param.put("osVersion", Build.VERSION.RELEASE);
            param.put("osBuild", Build.FINGERPRINT);
            param.put("crashDeviceKey", SystemInfoHelper.getDeviceId());
            param.put("crashDeviceName", "");
            param.put("arch", ZmDeviceUtils.getPreferredCpuABI());
            param.put("crashedThread", 0);
            param.put("crashInfo", "");
            param.put("ts", "" + System.currentTimeMillis());
            param.put("platform", "android");
            param.put("metricType", issue.getType().toString().toLowerCase());
            final JSONObject content = issue.getContent();
            final Iterator<String> keys = content.keys();
            while(keys.hasNext()) {
                final String key = keys.next();
                param.put(key, String.valueOf(content.get(key)));
            }

            // Without an application context the method returns before writing any file, so the
            // issue is lost.
            final Context ctx = AppUtil.getApplicationContext();
            if (ctx == null) {
                return;
            }

            final String currentProcess = ProcessUtils.getCurrentProcessName(ctx);
            // The .txt report and the .dump.gz archive share this base name: type, "-java-",
            // founder, file name tag and millis, for example "anr-java-<founder>-<tag>-<millis>".
            final String reportFileMainName = issue.getType().name().toLowerCase() + "-java-" + issue.getFounder() + "-" + LogFileUtil.getFileNameTag() + "-" + System.currentTimeMillis();
            final String reportFileName = reportFileMainName + ".txt";
            final File reportFile = new File(LogFileUtil.getLogDir(), reportFileName);
            final String dump = LogFileUtil.getLogDir() + File.separator + reportFileMainName + ".dump.gz";
            Logger2.info(LOG_TAG, "compress apm logs to " + dump);

            final String reportInfo = param.toString();
            try (final FileOutputStream out = new FileOutputStream(reportFile)) {
                final Charset utf8Charset = Charsets.UTF_8;
                out.write(reportInfo.getBytes(utf8Charset));

                out.flush();
            }
            File[] files = issue.getFiles();
            // A null file list counts as zero files. The array holds the issue's files followed by
            // the report, so two issue files give a length of 3 with the report at index 2.
            int currentFileNum = files != null ? files.length : 0;
            File[] fs = new File[currentFileNum + 1];
            for (int i = 0; i < currentFileNum; i++) {
                fs[i] = files[i];
            }
            fs[currentFileNum] = reportFile;
            if (CompressUtils.compressFiles(fs, dump)) {
                // The issue's own files and the report are deleted only after packing succeeds. On
                // failure they are all left in place.
                for (int i = 0; i < currentFileNum + 1; i++) {
                    fs[i].delete();
                }
                //Upload dump
                ZmPTApp.getInstance().getCommonApp().uploadPerformanceLog(dump);
                Logger2.info(LOG_TAG, issue.getType().name() + " logs uploaded!! ");
            } else {
                Logger2.error(LOG_TAG, "apm report compress failed for " + dump);
            }
        } catch (Throwable t) {
            Logger2.error(LOG_TAG, "apm report error.", t);
        }
    }

    /**
     * A stored value of 0 is treated as never reported. With last = 1,000,000 and now = 1,500,000,
     * the gap of 500,000 ms is below 600,000, so nothing is uploaded. Cached files then wait for a
     * later sampled issue to schedule another check.
     */
    private void uploadIfDue() {
        final Context ctx = ResourceHelper.getContext();
        long last = PreferenceUtils.readLong(ctx, PREFS_NAME, LAST_REPORT_KEY, true);
        long now = System.currentTimeMillis();
        if (!(last == 0 || now - last >= REPORT_INTERVAL_MS)) {
            Logger2.debug(LOG_TAG, "wait to report");
            return;
        }
        // The timestamp is stored before uploading, so a failed upload still starts a new
        // ten-minute wait.
        PreferenceUtils.writeLong(ctx, PREFS_NAME, LAST_REPORT_KEY, now, true);
        uploadCachedIssues();
    }

    /**
     * Returns the folder for the upload archive: the external cache when it is available,
     * otherwise the log directory.
     */
    private String getIssueCacheDir() {
        File cacheDir = ResourceHelper.getContext().getExternalCacheDir();
        if (cacheDir != null) {
            return cacheDir.getAbsolutePath() + File.separator + ISSUE_DIR_NAME;
        }
        return LogFileUtil.getLogDir() + File.separator + ISSUE_DIR_NAME;
    }

    private void scheduleUpload() {
        if (pendingUpload != null) {
            return;
        }
        // The field is cleared after uploadIfDue returns, so the next sampled issue can queue a
        // new delayed check.
        pendingUpload = () -> {
            uploadIfDue();
            pendingUpload = null;
        };
        TaskRunner.executeDelayed(UPLOAD_DELAY_MS, pendingUpload);
    }

    private int boolToInt(final boolean b) {
        return b ? 1 : 0;
    }
}

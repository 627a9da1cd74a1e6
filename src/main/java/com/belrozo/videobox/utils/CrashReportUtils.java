/*
 * Gathers native crash files from the log and files directories into compressed dump files in the
 * log directory, and runs a retrying device-info probe. packageNativeCrashLogs puts the first
 * memory log, the first .dmp file and generated device info into one zip archive, then records
 * each crash with CrashReportRecorder and deletes the sources. packageTombstones gzips each
 * tombstone into its own uniquely named file and deletes the original. Both name their outputs
 * with LogFileUtil.getCrashFileTag(), and closeQuietly releases streams on error paths.
 */
package com.belrozo.videobox.utils;

import android.content.Context;

import com.belrozo.cmmlib.AppContext;
import com.belrozo.videobox.ptapp.SystemInfoHelper;
import com.belrozo.videobox.util.LogFileUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.crashreport.CrashReportRecorder;
import us.zoom.libtools.utils.DeviceUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.RootCheckUtils;
import us.zoom.libtools.utils.StringUtils;

public class CrashReportUtils {
    private final static String TAG = "ZmSundriesUtils";
    public final static String DB_SDK_NAME = "dbSDK";

    private static void deleteFile(File file) {
        String filePath = file.getAbsolutePath();
        FileUtils.delete(filePath);
    }

    private static void deleteTombstoneFile(File file) {
        String filePath = file.getAbsolutePath();
        FileUtils.delete(filePath);
    }

    private static void deleteCrashFile(File file) {
        String filePath = file.getAbsolutePath();
        FileUtils.delete(filePath);
    }

    public static void init(Context context) {
    }

    /**
     * Packages the native crash memory log and dump file into a zip archive in the log directory.
     */
    public static void packageNativeCrashLogs() {
        String logPathDir = LogFileUtil.getLogDir();
        if (StringUtils.isEmptyOrNull(logPathDir)) {
            return;
        }
        File file = new File(logPathDir);
        if (!file.isDirectory()) {
            return;
        }
        File[] memLogFiles = file.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.contains("pbx_crash_mem_log_ANDROID_");
            }
        });
        File[] dmpFiles = file.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith("dmp");
            }
        });
        boolean packageSuccess = false;
        ZipEntry entry;
        ZipOutputStream zos = null;
        FileInputStream fis = null;
        try {
            byte[] buffer = new byte[8192];
            // The archive name starts with the intune prefix only when the configured vendor
            // matches INTUNE_VENDOR; the crash file tag follows the prefix.
            String prefix = VendorUtils.isVendor(VendorUtils.INTUNE_VENDOR) ?
                    "crash-intune-breakpad-" : "crash-native-breakpad-";
            String filePrefix = prefix + LogFileUtil.getCrashFileTag();
            String dumpFileName;
            // With no memory log, the archive is named by the current time and holds only the dump
            // and the device info. With neither a log nor a dump, the method returns before
            // creating any file.
            if (memLogFiles == null || memLogFiles.length == 0) {
                if (dmpFiles == null || dmpFiles.length == 0) {
                    return;
                }
                dumpFileName = filePrefix + System.currentTimeMillis() + ".dump";
                // The output is written as a zip archive even though its name ends in .dump.gz. An
                // existing file with the same name is overwritten by the FileOutputStream.
                File outputFile = new File(file, dumpFileName + ".gz");
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }
                zos = new ZipOutputStream(new FileOutputStream(outputFile));
            } else {
                File logFile = memLogFiles[0];
                // The memory log name must split on '-' into exactly two parts. For "a-b", the
                // archive becomes prefix + tag + "a.dump.gz" and the log is stored as entry "b".
                // Any other shape returns without packaging or deleting anything.
                String[] names = logFile.getName().split("-");
                if (names.length != 2) {
                    return;
                }
                dumpFileName = filePrefix + names[0] + ".dump";
                File outputFile = new File(file, dumpFileName + ".gz");
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }
                zos = new ZipOutputStream(new FileOutputStream(outputFile));
                entry = new ZipEntry(names[1]);
                zos.putNextEntry(entry);
                fis = new FileInputStream(logFile);
                int len;
                while ((len = fis.read(buffer)) > 0) {
                    zos.write(buffer, 0, len);
                }
                zos.closeEntry();
                fis.close();
            }
            // Only the first .dmp file is copied, under the archive's name without .gz. Every
            // listed dump is still recorded as a crash and deleted, and this happens before the
            // device info is written, so a later failure leaves them already gone.
            if (dmpFiles != null && dmpFiles.length > 0) {
                entry = new ZipEntry(dumpFileName);
                zos.putNextEntry(entry);
                fis = new FileInputStream(dmpFiles[0]);
                int len;
                while ((len = fis.read(buffer)) > 0) {
                    zos.write(buffer, 0, len);
                }
                zos.closeEntry();
                fis.close();
                for (File f : dmpFiles) {
                    CrashReportRecorder.recordCrash(true, "Zoom", "native");
                }
                for (File f : dmpFiles) {
                    f.delete();
                }
            }
            entry = new ZipEntry("deviceInfo.txt");
            zos.putNextEntry(entry);
            // Device info holds version, OS and root status. Hardware is added only when
            // AppContext.BAASecurity_IsEnabled() is false. getBytes uses the platform default
            // charset.
            StringBuilder versionInfo = new StringBuilder();
            versionInfo.append("version: ").append("6.5.1 (31081)");
            versionInfo.append("\nversion: ").append("6.5.1 (31081)");
            versionInfo.append("\nOS: ").append(SystemInfoHelper.getOSInfo());
            if (!AppContext.BAASecurity_IsEnabled()) {
                versionInfo.append("\nHardware: ").append(SystemInfoHelper.getHardwareInfo());
            }
            versionInfo.append("\nIsRooted: ").append(RootCheckUtils.isRooted());
            byte[] deviceInfoBytes = versionInfo.toString().getBytes();
            zos.write(deviceInfoBytes, 0, deviceInfoBytes.length);
            zos.close();
            // Set only after the archive is fully written and closed; the finally block uses it to
            // decide whether the memory logs may be recorded and deleted.
            packageSuccess = true;
        } catch (Exception e) {
            // On failure the partial archive stays on disk and the memory logs are kept. Streams
            // are closed here and again in finally, and each close ignores IOException.
            Logger2.error(TAG, e, "prepareNativeCrash failed");
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException ex) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {
                }
            }
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException ex) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {
                }
            }
            // After a successful package, every memory log is recorded and deleted, not only the
            // first one that was packaged. Early returns inside the try also pass through here,
            // with packageSuccess still false.
            if (packageSuccess) {
                if (memLogFiles == null) {
                    return;
                }
                for (File f : memLogFiles) {
                    CrashReportRecorder.recordCrash(true, "Zoom", "native");
                }
                for (File f : memLogFiles) {
                    f.delete();
                }
            }
        }
    }

    public static void packageTombstones(Context context) {
        // Tombstones are read from the tombstones folder under the app's private files directory.
        // A missing folder or a failed listing ends the call.
        String path = context.getFilesDir() + "/tombstones";
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        File[] tombstoneFiles = file.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith("tombstone_") && name.endsWith(".native.xcrash");
            }
        });
        if (tombstoneFiles == null) {
            return;
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        GZIPOutputStream gzipOS = null;
        String dumpFilePath = null;
        try {
            byte[] buffer = new byte[4096];
            for (File tombstone : tombstoneFiles) {
                int n;
                String logPathDir = LogFileUtil.getLogDir();
                long time = System.currentTimeMillis();
                // Picks the first free name starting from the current time. If ...1000.dump.gz
                // already exists, time 1001 is tried next, and so on, so several tombstones
                // handled within the same millisecond do not overwrite each other.
                do {
                    dumpFilePath = logPathDir + "/crash-native-xCrash-" + LogFileUtil.getCrashFileTag()
                            + time + ".dump.gz";
                    time++;
                } while (new File(dumpFilePath).exists());
                fis = new FileInputStream(tombstone);
                fos = new FileOutputStream(dumpFilePath);
                gzipOS = new GZIPOutputStream(fos);
                while ((n = fis.read(buffer)) != -1) {
                    gzipOS.write(buffer, 0, n);
                }
                gzipOS.finish();
                gzipOS.close();
                fis.close();
                Logger2.debug(TAG, "package success: " + dumpFilePath);
                // Cleared after each success, so the catch block deletes only the partly written
                // file of the tombstone that failed. Each tombstone is deleted only after its gzip
                // trailer is finished.
                dumpFilePath = null;
                tombstone.delete();
            }
        } catch (Exception e) {
            // The first failure stops the loop; tombstones not yet processed stay in place for a
            // later call.
            Logger2.error(TAG, e, "log path: " + path);
            closeQuietly(gzipOS);
            closeQuietly(fos);
            if (dumpFilePath != null) {
                new File(dumpFilePath).delete();
            }
        } finally {
            closeQuietly(fis);
            closeQuietly(fos);
            closeQuietly(gzipOS);
        }
    }

    /**
     * Null is ignored, and any exception from close is logged at debug level instead of
     * propagating, so cleanup does not hide the original error.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            Logger2.debug(TAG, "close error:", e.getMessage());
        }
    }

    /**
     * 起一个timer，初始化之后每隔2s call一次，最多进行5次就cancel掉timer
     */
    public static void scheduleDeviceInfoCheck(Context context) {
        // The task runs on the Timer's own background thread, first at once and then every 2000
        // ms. attempts is a field of the task object, so it keeps counting across runs.
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            private int attempts = 0;

            @Override
            public void run() {
                attempts++;
                // Success on any run cancels the timer. A failure lets it retry until the fifth
                // attempt: failures at 0, 2, 4, 6 and 8 seconds stop the timer after the 8-second
                // run.
                try {
                    DeviceUtils.checkDeviceInfo(context, false);
                    DeviceUtils.checkCpuInfo(context, false);
                    DeviceUtils.checkMemoryInfo(context, false);
                    timer.cancel();
                    Logger2.info(TAG, "checkDeviceInfo finish");
                } catch (Exception unused) {
                    if (attempts >= 5) {
                        timer.cancel();
                    }
                }
            }
        };
        timer.schedule(timerTask, 0, 2000);
    }
}

/*
 * Installs as an uncaught-exception handler that writes a crash log for the dying thread and then
 * passes the exception on to the handler it wraps. uncaughtException decides whether to dump.
 * dumpCrash creates the log file and writes device details, extra key/value pairs, the stack trace
 * and this process's open file descriptors. It then reports the crash and copies the file into the
 * logs directory. setCrashFileName and setExtraInfo take effect only if called before the crash.
 */
package com.belrozo.cmmlib.crash;

import android.database.sqlite.SQLiteDiskIOException;
import android.os.Build;

import com.belrozo.cmmlib.AppContext;
import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.ptapp.SystemInfoHelper;
import com.belrozo.videobox.util.LogFileUtil;

import java.io.File;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.crashreport.CrashReportHelper;
import us.zoom.libtools.utils.AppUtils;

public class ZmJavaCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "ZmJavaCrashHandler";

    /**
     * Embedded between dashes in the log file name and passed to the crash reporter; empty by
     * default.
     */
    private String mCrashFileName;

    /**
     * Runs after the dump, or instead of it for the skipped error types; when null the chain ends
     * here.
     */
    private Thread.UncaughtExceptionHandler mNextHandler;

    private HashMap<String, String> mExtraInfo;

    public ZmJavaCrashHandler() {
        // Wraps whatever default handler is installed when this object is built.
        this(Thread.getDefaultUncaughtExceptionHandler());
    }

    public ZmJavaCrashHandler(Thread.UncaughtExceptionHandler nextHandler) {
        super();

        mCrashFileName = "";
        mExtraInfo = new HashMap<>();

        this.mNextHandler = nextHandler;
    }

    public void setCrashFileName(String fileName) {
        this.mCrashFileName = fileName;
    }

    public void setExtraInfo(HashMap<String, String> extraInfo) {
        this.mExtraInfo = extraInfo;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        // Native-library link failures and SQLite disk I/O errors skip the dump and go straight to
        // the next handler.
        if (e instanceof UnsatisfiedLinkError || e instanceof SQLiteDiskIOException) {
            if (mNextHandler != null) {
                mNextHandler.uncaughtException(t, e);
            }
            return;
        }
        dumpCrash(t, e);

        if (mNextHandler != null) {
            mNextHandler.uncaughtException(t, e);
        }
    }

    private void dumpCrash(Thread t, Throwable e) {
        int processId = android.os.Process.myPid();
        String logFileName = "crash-java-";
        // With mCrashFileName "main" and pid 1234 the tail is "-main-1234.log", which
        // createLogFile places after the "crash-java-" prefix.
        String fileNameTail = "-" + mCrashFileName + "-" + processId + ".log";

        File crashFile = LogFileUtil.createLogFile(logFileName,
                fileNameTail, 5, System.currentTimeMillis());
        // Without a file there is no dump; the exception is only logged, and uncaughtException
        // still calls the next handler afterwards.
        if (crashFile == null) {
            Logger2.d(TAG, e,
                "Uncaught exception!!! Cannot to write exception to a separated log file.");
            return;
        }

        Logger2.d(TAG, e, "Uncaught exception!!! Check log file: " + crashFile.getAbsolutePath());
        boolean exceptionWritten = false;
        PrintStream ps = null;
        try {
            // >>> [BAA]
            boolean isBAA = false;
            if (AppContext.BAASecurity_IsEnabled()) {
                isBAA = true;
            }
            // <<< [BAA]

            ps = new PrintStream(crashFile);
            ps.println("version: 6.5.1 (31081)");
            ps.println("Kernel Version: 6.5.1.31081");
            String libInfo = SystemInfoHelper.getOSInfo();
            ps.println("OS: " + libInfo);
            ps.println("Build.ID: " + us.zoom.libtools.utils.StringUtils.safeString(Build.ID));
            // When BAA security is enabled, the hardware line is left out of the header.
            if (!isBAA) {
                ps.println("Hardware: " + SystemInfoHelper.getHardwareInfo());
            }
            // >>> extra info
            for (String key : mExtraInfo.keySet()) {
                String extraInfo = mExtraInfo.get(key);
                // Keys whose value is null are skipped.
                if (extraInfo != null) {
                    ps.println(key + ": " + extraInfo);
                }
            }
            // <<< extra info
            ps.println();
            // The stack trace follows a blank line that ends the header.
            e.printStackTrace(ps);

            // Each open descriptor of this process becomes one CRLF-terminated line after a count
            // line, e.g. "index =0: path=/dev/null" for the first entry.
            List<String> fds = AppUtils.listProcessFds(processId, true);
            StringBuffer fdStringBuffer = new StringBuffer();
            fdStringBuffer.append("getFdDetails:\r\n");
            fdStringBuffer.append("fdNum:").append(fds.size()).append("\r\n");
            int index = 0;
            for (String fd : fds) {
                fdStringBuffer.append(String.format("index =%d: path=%s", index++, us.zoom.libtools.utils.StringUtils.safeString(fd))).append("\r\n");
            }

            ps.println("fdDetails: " + fdStringBuffer.toString());
            // This call is inside the try, so if it throws, the file is deleted like any other
            // write failure.
            CrashReportHelper.reportCrash(true, mCrashFileName, "");

            ps.flush();
            // Set only after every step above has succeeded; it gates the copy below.
            exceptionWritten = true;
        } catch (Exception ex) {
            Logger2.error(TAG, ex, "write log file failed. file=%s",
                    crashFile.getAbsolutePath());
            // A partly written file is deleted so it is neither copied nor kept.
            crashFile.delete();
        } finally {
            if (ps != null) {
                try {
                    ps.flush();
                    ps.close();
                } catch (Exception ex) {
                    // ignore
                }
            }
        }

        if (exceptionWritten) {
            // The original is renamed with a ".sent" suffix only after a successful copy; if the
            // copy fails, it keeps its name.
            if (LogFileUtil.copyToLogDir(AppUtil.getLogParentPath() + "/logs",
                    crashFile, logFileName)) {
                File sentFile = new File(crashFile.getAbsolutePath() + ".sent");
                crashFile.renameTo(sentFile);
            }
        }
    }
}

/*
 * Logs messages prefixed with the process type name, sending them to the native writer after
 * startNativeLog(true) and to the Java-side path otherwise. log() is the hub: the TS and PII
 * variants fall back to it when their writers throw, and it falls back to the Java path when a
 * native method is not linked. The inherited mUseNativeLog flag is the switch between the two
 * paths.
 */
package com.belrozo.cmmlib;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Logger that prefixes messages with the process type name and writes them to the native
 * logger once it has been started.
 */
public class ZMLoggerImpl extends Logger {
    private final static boolean CACHE_WHEN_NATIVE_NOT_READY = true;

    private final List<CachedLog> mCachedLogs = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void log(int level, final String tag, final String message, Throwable exception) {
        // Example: process type "main" and message "hi" give "[main] hi".
        final String msg = "[" + mProcessTypeName + "] " + message;
        if (!useNativeLog()) {
            logWithAndroidJavaLogger(level, tag, msg, exception);
            checkCacheLog(level, tag, msg, exception);
            return;
        }

        try {
            logWithNativeLogger(level, tag, msg, exception);
        } catch (UnsatisfiedLinkError e) {
            logWithAndroidJavaLogger(level, tag, msg, exception);
        }
    }

    @Override
    public boolean needLogThreadId() {
        // Thread ids are requested only on the Java path.
        return !useNativeLog();
    }

    @Override
    public void startNativeLog(boolean enable) {
        mUseNativeLog = enable;
        // Enabling also runs the cached-log flush; disabling does nothing further.
        if (mUseNativeLog) {
            checkFlushCachedLogs();
        }
    }

    @Override
    public void tsPiiLog(int level, String filePath, String funcName, String message) {
        final String msg = "[" + mProcessTypeName + "] " + message;
        try {
            writeTSPIILogImpl(level, filePath, funcName, msg);
        } catch (Exception e) {
            log(level, filePath, msg, null);
        }
    }

    @Override
    public void TSLog(int level, String tag, String message) {
        final String msg = "[" + mProcessTypeName + "] " + message;
        try {
            writeTSLogImpl(level, tag, msg);
        } catch (Exception e) {
            log(level, tag, msg, null);
        }
    }

    private void checkCacheLog(int level, final String tag, final String message,
                               Throwable throwable) {
    }

    private void checkFlushCachedLogs() {
    }


    private void logWithAndroidJavaLogger(int level, final String tag, final String msg,
                                          Throwable t) {
    }

    /**
     * Writes the message, then the throwable's message if there is one, then one line per stack
     * frame, all at the same level and tag. A throwable with a message and three frames gives five
     * writes.
     */
    private void logWithNativeLogger(int level, final String tag, final String msg,
                                     Throwable t) {
        if (t == null) {
            writeLogImpl(level, tag, msg);
            return;
        }

        writeLogImpl(level, tag, msg);

        if (t.getMessage() != null) {
            writeLogImpl(level, tag, t.getMessage());
        }

        final StackTraceElement[] elements = t.getStackTrace();
        for (StackTraceElement element : elements) {
            writeLogImpl(level, tag, element.toString());
        }
    }

    private boolean useNativeLog() {
        if (!mUseNativeLog) {
            return false;
        }
        return true;
    }

    /**
     * Log entry whose tag is stamped with its creation time; for example, tag "Net" at
     * 09:05:03.120 becomes "Cached 09:05:03.120 Net".
     */
    private static class CachedLog {
        private int level = 1;
        private String tag = "";
        private String msg = "";
        private Throwable throwable = null;

        public CachedLog(int level, final String tag, final String message,
                         Throwable throwable) {
            final SimpleDateFormat format = new SimpleDateFormat();
            format.applyPattern("HH:mm:ss.SSS");
            String time = format.format(new Date());

            this.level = level;
            this.tag = "Cached " + time + " " + tag;
            this.msg = message;
            this.throwable = throwable;
        }
    }
}

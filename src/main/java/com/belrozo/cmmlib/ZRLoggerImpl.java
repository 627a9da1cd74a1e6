/*
 * Routes messages to the native writer once startNativeLog(true) has been called. Before that,
 * each message is appended to a shared text buffer and only warnings and errors reach
 * android.util.Log. The first native log call afterwards writes the whole buffer as one DEBUG
 * entry under tag "Logger", clears it, then writes its own message.
 */
package com.belrozo.cmmlib;

import android.util.Log;

/**
 * Logger that buffers messages until the native logger is started and then flushes them to it.
 */
public class ZRLoggerImpl extends Logger {

    private final static String TAG = "Logger";
    /**
     * The buffer is static, so all instances share it. It starts as "Logger\n", so the first
     * native call always flushes at least that header.
     */
    private static StringBuffer stringBuffer = new StringBuffer(TAG).append("\n");

    @Override
    public int getLevel() {
        int level = mLevel;
        // -1 is treated as unset and mapped to VERBOSE.
        if (level == -1) {
            level = android.util.Log.VERBOSE;
        }
        return level;
    }

    @Override
    public void log(int level, final String tag, final String message, Throwable exception) {
        final String msg = message;
        if (!useNativeLog()) {
            // Entries are stored as "tag---msg"; the level and the throwable are not kept.
            stringBuffer.append(tag).append("---").append(msg).append("\n");
            logWithAndroidJavaLogger(level, tag, msg, exception);
            return;
        }

        try {
            if (stringBuffer.length() > 0) {
                logWithNativeLogger(android.util.Log.DEBUG, TAG, stringBuffer.toString(), null);
                stringBuffer.setLength(0);
            }

            logWithNativeLogger(level, tag, msg, exception);
        } catch (UnsatisfiedLinkError e) {
            logWithAndroidJavaLogger(level, tag, msg, exception);
        }
    }

    @Override
    public boolean needLogThreadId() {
        return !useNativeLog();
    }

    @Override
    public void startNativeLog(boolean enable) {
        mUseNativeLog = enable;
    }

    @Override
    public void tsPiiLog(int level, String filePath, String funcName, String message) {

    }

    @Override
    public void TSLog(int level, String tag, String message) {

    }


    private void logWithAndroidJavaLogger(int level, final String tag, final String msg, Throwable t) {
        // Levels other than WARN and ERROR produce no Android output here.
        switch (level) {
            case android.util.Log.WARN:
            case android.util.Log.ERROR:
                Log.wtf(tag, msg, t);
                break;
        }
    }

    private void logWithNativeLogger(int level, final String tag, final String msg, Throwable t) {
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
        return mUseNativeLog;
    }
}

/*
 * Holds one logger for the whole process and lets subclasses write through native calls.
 * getInstance creates a ZMLoggerImpl on its first call and returns that same object on every later
 * call. The base class stores the level, the enabled flag and the process type name, and only its
 * setters change them. Subclasses implement the abstract entry points and can pass records to the
 * three native write methods.
 */
package com.belrozo.cmmlib;

/**
 * The process logger: subclasses write to the native log once it is started (levels are
 * android.util.Log's).
 */
public abstract class Logger {

    private static Logger sInstance;

    protected String mProcessTypeName = "";
    protected boolean mUseNativeLog = false;
    /** -1: no level set. */
    protected int mLevel = -1;
    /**
     * It stays false until setEnabled(true) is called. The base class never reads this flag
     * itself.
     */
    protected boolean mEnabled = false;

    /**
     * This method is synchronized, so two threads making the first call together still create only
     * one instance.
     */
    public static synchronized Logger getInstance() {
        if (sInstance == null) {
            sInstance = new ZMLoggerImpl();
        }
        return sInstance;
    }

    public abstract void log(int level, String tag, String message, Throwable exception);

    public abstract boolean needLogThreadId();

    public abstract void startNativeLog(boolean enable);

    public abstract void tsPiiLog(int level, String filePath, String funcName, String message);

    public abstract void TSLog(int level, String tag, String message);

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setProcessTypeName(String name) {
        mProcessTypeName = name;
    }

    protected native void writeLogImpl(int level, String tag, String message);

    protected native void writeTSLogImpl(int level, String tag, String message);

    protected native void writeTSPIILogImpl(int level, String filePath, String funcName, String message);
}

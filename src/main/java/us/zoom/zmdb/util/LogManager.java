/*
 * Sends debug, info and error messages to one Logger2 held in a static field, reached through a
 * lazily created singleton. Every call is dropped until setLogger supplies a logger and that
 * logger reports itself enabled. Because the field is static, setLogger on any instance replaces
 * the logger for all callers.
 */
package us.zoom.zmdb.util;

public class LogManager {
    private volatile static LogManager instance;

    private static Logger2 logger;

    public void setLogger(Logger2 exLogger) {
        logger = exLogger;
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second null check inside the lock stops two racing threads from each
     * creating one.
     */
    public static LogManager getInstance() {
        if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null) {
                    instance = new LogManager();
                }
            }
        }
        return instance;
    }

    public static boolean isEnabled() {
        Logger2 current = logger;
        return current != null && current.isEnabled();
    }

    public void debug(String tag, String msg) {
        if (!isEnabled()) {
            return;
        }
        // Reads the field into a local once more, so the null check and the call below use the
        // same logger even if setLogger runs on another thread in between.
        Logger2 current = logger;
        if (current != null) {
            current.d(tag, msg);
        }
    }

    public void error(String tag, String msg) {
        if (!isEnabled()) {
            return;
        }
        Logger2 current = logger;
        if (current != null) {
            current.e(tag, msg);
        }
    }

    public void info(String tag, String msg) {
        if (!isEnabled()) {
            return;
        }
        Logger2 current = logger;
        if (current != null) {
            current.i(tag, msg);
        }
    }

    public void error(String tag, Throwable e, String msg) {
        if (!isEnabled()) {
            return;
        }
        Logger2 current = logger;
        if (current != null) {
            current.e(tag, e, msg);
        }
    }
}

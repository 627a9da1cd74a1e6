/*
 * Process-wide logging front that forwards every call to a Logger2 set through setLogger. Until
 * one is set, or after it is cleared with null, calls are dropped.
 */
package us.zoom.unite.log;

public final class UniteLogger {
    private Logger2 delegate;

    private UniteLogger() {

    }

    public static UniteLogger getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        /**
         * Created on the first getInstance call, when the JVM initializes Holder.
         */
        private static final UniteLogger INSTANCE = new UniteLogger();
    }

    public void verbose(String t, String format, Object... args) {
        if (delegate != null) {
            delegate.verbose(t, format, args);
        }
    }

    /**
     * Returns its argument unchanged and does not install it; setLogger is what installs a
     * delegate.
     */
    public Logger2 wrap(Logger2 logger) {
        return logger;
    }

    public void exception(Throwable exception) {
        if (delegate != null) {
            delegate.exception(exception);
        }
    }

    public void info(String t, String format, Object... args) {
        if (delegate != null) {
            delegate.info(t, format, args);
        }
    }

    public void warn(String t, String format, Object... args) {
        if (delegate != null) {
            delegate.warn(t, format, args);
        }
    }

    public void error(String t, String format, Object... args) {
        if (delegate != null) {
            delegate.error(t, format, args);
        }
    }

    public void setLogger(Logger2 logger) {
        this.delegate = logger;
    }
}

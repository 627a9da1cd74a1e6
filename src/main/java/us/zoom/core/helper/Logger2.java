/*
 * All public log methods lead to write with a level, an optional throwable and a format; the many
 * names differ only in level. write formats the message, takes a trailing Throwable argument as
 * the cause when none was given, and hands the result to the logger bound by setLogger or
 * bindLogger. Until a logger is bound, or after null is bound, it prints through android.util.Log.
 * The binding is one volatile field, so the latest logger set is used by all threads.
 */
package us.zoom.core.helper;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

import com.belrozo.cmmlib.Logger;

/**
 * Static log facade: formats "format, args" like String.format and writes through the bound
 * {@link Logger} (levels are android.util.Log's), or android.util.Log while none is bound.
 */
public final class Logger2 {
    /**
     * Volatile so that a logger bound on one thread is seen by writes on other threads; null means
     * the fallback to android.util.Log.
     */
    private static volatile Logger sLogger;

    private Logger2() {
    }

    /**
     * setLogger and bindLogger do the same thing: either one replaces any earlier logger.
     */
    public static void setLogger(Logger logger) {
        sLogger = logger;
    }

    public static void bindLogger(Logger logger) {
        sLogger = logger;
    }

    /**
     * verbose and v both log at VERBOSE.
     */
    public static void verbose(String tag, String format, Object... args) { write(Log.VERBOSE, tag, null, format, args); }
    public static void v(String tag, String format, Object... args) { write(Log.VERBOSE, tag, null, format, args); }

    /**
     * debug, d and debugFormat all log at DEBUG; the overloads with t attach it as the cause.
     */
    public static void debug(String tag, String format, Object... args) { write(Log.DEBUG, tag, null, format, args); }
    public static void debug(String tag, Throwable t, String format, Object... args) { write(Log.DEBUG, tag, t, format, args); }
    public static void d(String tag, String format, Object... args) { write(Log.DEBUG, tag, null, format, args); }
    public static void d(String tag, Throwable t, String format, Object... args) { write(Log.DEBUG, tag, t, format, args); }
    public static void debugFormat(String tag, String format, Object... args) { write(Log.DEBUG, tag, null, format, args); }

    /**
     * Every name in this group logs at INFO and behaves the same as info.
     */
    public static void info(String tag, String format, Object... args) { write(Log.INFO, tag, null, format, args); }
    public static void info(String tag, Throwable t, String format, Object... args) { write(Log.INFO, tag, t, format, args); }
    public static void i(String tag, String format, Object... args) { write(Log.INFO, tag, null, format, args); }
    public static void a(String tag, String format, Object... args) { write(Log.INFO, tag, null, format, args); }
    public static void log(String tag, String format, Object... args) { write(Log.INFO, tag, null, format, args); }
    public static void print(String tag, String format, Object... args) { write(Log.INFO, tag, null, format, args); }
    public static void logf(String tag, String format, Object... args) { write(Log.INFO, tag, null, format, args); }
    public static void logI(String tag, String format, Object... args) { write(Log.INFO, tag, null, format, args); }
    public static void logInfo(String tag, String format, Object... args) { write(Log.INFO, tag, null, format, args); }
    public static void logFormat(String tag, String format, Object... args) { write(Log.INFO, tag, null, format, args); }
    public static void logFormatted(String tag, String format, Object... args) { write(Log.INFO, tag, null, format, args); }
    public static void infoFormat(String tag, String format, Object... args) { write(Log.INFO, tag, null, format, args); }

    /**
     * warn, w, f and warning all log at WARN.
     */
    public static void warn(String tag, String format, Object... args) { write(Log.WARN, tag, null, format, args); }
    public static void warn(String tag, Throwable t, String format, Object... args) { write(Log.WARN, tag, t, format, args); }
    public static void w(String tag, String format, Object... args) { write(Log.WARN, tag, null, format, args); }
    public static void f(String tag, String format, Object... args) { write(Log.WARN, tag, null, format, args); }
    public static void warning(String tag, String format, Object... args) { write(Log.WARN, tag, null, format, args); }

    /**
     * Every name from here to errorWithException logs at ERROR; those that take t pass it as the
     * cause.
     */
    public static void error(String tag, String format, Object... args) { write(Log.ERROR, tag, null, format, args); }
    public static void error(String tag, Throwable t, String format, Object... args) { write(Log.ERROR, tag, t, format, args); }
    public static void e(String tag, String format, Object... args) { write(Log.ERROR, tag, null, format, args); }
    public static void e(String tag, Throwable t, String format, Object... args) { write(Log.ERROR, tag, t, format, args); }
    public static void b(String tag, String format, Object... args) { write(Log.ERROR, tag, null, format, args); }
    public static void b(String tag, Throwable t, String format, Object... args) { write(Log.ERROR, tag, t, format, args); }
    public static void logE(String tag, String format, Object... args) { write(Log.ERROR, tag, null, format, args); }
    public static void logE2(String tag, String format, Object... args) { write(Log.ERROR, tag, null, format, args); }
    public static void logError(String tag, String format, Object... args) { write(Log.ERROR, tag, null, format, args); }
    public static void errorFormat(String tag, String format, Object... args) { write(Log.ERROR, tag, null, format, args); }
    public static void exception(String tag, Throwable t, String format, Object... args) { write(Log.ERROR, tag, t, format, args); }
    public static void logException(String tag, Throwable t, String format, Object... args) { write(Log.ERROR, tag, t, format, args); }
    public static void logThrowable(String tag, Throwable t, String format, Object... args) { write(Log.ERROR, tag, t, format, args); }
    public static void errorWithCause(String tag, Throwable t, String format, Object... args) { write(Log.ERROR, tag, t, format, args); }
    public static void errorWithException(String tag, Throwable t, String format, Object... args) { write(Log.ERROR, tag, t, format, args); }

    /**
     * Both return the platform's stack trace text; for a null t, Log.getStackTraceString returns
     * an empty string.
     */
    public static String stackTraceOf(Throwable t) {
        return Log.getStackTraceString(t);
    }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }

    private static void write(int level, String tag, Throwable t, String format, Object... args) {
        // A null format becomes empty text, so formatting and printing always get a message.
        String msg = format == null ? "" : format;
        // Without args the text skips String.format, so a literal "%" in a plain message is
        // printed as written.
        if (args != null && args.length > 0) {
            // A trailing Throwable is the cause only when none was passed. It also stays in args,
            // and String.format ignores extra args, so error(tag, "failed %s", name, ex) logs
            // "failed " plus name, with ex's stack trace.
            if (t == null && args[args.length - 1] instanceof Throwable) {
                t = (Throwable) args[args.length - 1];
            }
            // A text that is not a valid format, such as "50%" given with args, throws
            // IllegalFormatException, and the raw text is logged instead.
            try {
                // Locale.US gives the same output on every device: "%.1f" of 1.5 yields "1.5",
                // never "1,5".
                msg = String.format(Locale.US, msg, args);
            } catch (IllegalFormatException ignored) {
                // the message was not a format: keep it as it is
            }
        }
        // Read once into a local so that a concurrent rebind cannot change the logger between the
        // null check and the call.
        Logger logger = sLogger;
        if (logger != null) {
            logger.log(level, tag, msg, t);
        } else {
            // Log.println takes only a message string, so the stack trace is added after a
            // newline; a null tag is printed as empty text.
            Log.println(level, tag == null ? "" : tag, t == null ? msg : msg + '\n' + Log.getStackTraceString(t));
        }
    }
}

/*
 * Central reporting point for unexpected conditions: each reporting method logs through Logger2
 * under a tag naming the error kind. String-form aliases route through throwNullPointerLike,
 * throwable forms through wrapAndThrow, and the illegal-state form through rethrowRuntime. A
 * per-view click timestamp map also supports tap debouncing in isFastClick.
 */
package us.zoom.libtools.utils;

import java.util.HashSet;

import us.zoom.core.helper.Logger2;

/**
 * 异常抛出点统一收口：先记录日志，再由 shouldThrow() 决定是否真正抛出
 */
public class ThrowUtils {

    private static final HashSet<String> reportedKeys = new HashSet<>();

    /**
     * Fixed at false, so none of the guarded throw statements runs; returning true would turn
     * every reporting call into a real exception at its call site.
     */
    private static boolean shouldThrow() {
        return false;
    }

    public static void wrapAndThrow(Throwable throwable) {
        // throwable must be non-null, since toString runs before the shouldThrow check.
        Logger2.error("throwThrowable", throwable.toString());
        if (shouldThrow()) {
            throw new RuntimeException(throwable);
        }
    }

    public static void rethrowRuntime(RuntimeException e) {
        Logger2.error("RuntimeException", e.toString());
        if (shouldThrow()) {
            throw e;
        }
    }

    public static void dumpAndThrow(String tag, String crashDumpName) {
        Logger2.error("dump", crashDumpName);
        if (shouldThrow()) {
            throw new RuntimeException(crashDumpName);
        }
    }

    public static boolean isReported(String reportKey) {
        return reportedKeys.contains(reportKey);
    }

    public static final String WRONG_THREAD_MESSAGE = "videorenderer.glrun.called.on.wrong.thread";

    public static void throwNullPointer(String message) {
        Logger2.error("NullPointException", message);
        if (shouldThrow()) {
            throw new NullPointerException(message);
        }
    }

    public static void throwIllegalThreadState(String message) {
        Logger2.error("IllegalThreadStateException", message);
        if (shouldThrow()) {
            throw new IllegalThreadStateException(message);
        }
    }

    // The forms the callers use: messages and throwables are logged; nothing is thrown (see shouldThrow).
    public static void report(String message) { throwNullPointerLike("report", message); }
    public static void report(Throwable throwable) { wrapAndThrow(throwable); }
    public static void reportError(String message) { throwNullPointerLike("error", message); }
    public static void reportMessage(String message) { throwNullPointerLike("report", message); }
    public static void reportUnexpected(String message) { throwNullPointerLike("unexpected", message); }
    /**
     * Wraps the message in an IllegalStateException, which rethrowRuntime would throw unchanged if
     * throwing were enabled.
     */
    public static void reportIllegalState(String message) { throwIllegalState(new IllegalStateException(message)); }
    public static void debugThrow(String message) { throwNullPointerLike("debug", message); }
    public static void throwInDebug(String message) { throwNullPointerLike("debug", message); }
    public static void throwIfDebug(String message) { throwNullPointerLike("debug", message); }
    public static void throwIfDebug(Throwable throwable) { wrapAndThrow(throwable); }
    public static void throwException(String message) { throwNullPointerLike("exception", message); }
    public static void throwException(Throwable throwable) { wrapAndThrow(throwable); }
    public static void reportException(Throwable throwable) { wrapAndThrow(throwable); }
    public static void throwIllegalState(IllegalStateException e) { rethrowRuntime(e); }
    public static void throwAndCatch(Throwable throwable) { wrapAndThrow(throwable); }
    public static void handle(Throwable throwable) { wrapAndThrow(throwable); }
    private static void throwNullPointerLike(String tag, String message) {
        Logger2.error(tag, message);
        if (shouldThrow()) {
            // When enabled this throws a plain RuntimeException, not a NullPointerException,
            // whatever the tag.
            throw new RuntimeException(message);
        }
    }

    /**
     * Weak keys let a view's entry disappear once the view is garbage-collected.
     */
    private static final java.util.WeakHashMap<android.view.View, Long> lastClicks = new java.util.WeakHashMap<>();

    /** True when the view was clicked less than intervalMs ago (the click is then ignored). */
    public static boolean isFastClick(android.view.View view, long intervalMs) {
        // elapsedRealtime is monotonic, so wall-clock changes cannot fake or block a fast click.
        long now = android.os.SystemClock.elapsedRealtime();
        Long last = lastClicks.get(view);
        if (last != null && now - last < intervalMs) {
            return true;
        }
        // Only accepted clicks update the time: with 500 ms, clicks at 1000, 1300 and 1600 return
        // false, true, false, because 1600 - 1000 = 600.
        lastClicks.put(view, now);
        return false;
    }
}

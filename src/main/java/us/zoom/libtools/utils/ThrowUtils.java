package us.zoom.libtools.utils;

import java.util.HashSet;

import us.zoom.core.helper.Logger2;

/**
 * 异常抛出点统一收口：先记录日志，再由 shouldThrow() 决定是否真正抛出
 */
public class ThrowUtils {

    private static final HashSet<String> reportedKeys = new HashSet<>();

    /**
     * Always false, so every method below only logs and returns. Callers must keep going after
     * calling them.
     */
    private static boolean shouldThrow() {
        return false;
    }

    public static void wrapAndThrow(Throwable throwable) {
        // throwable must be non-null, since toString() is called on it.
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

}

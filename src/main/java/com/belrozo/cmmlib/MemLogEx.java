package com.belrozo.cmmlib;

/** Writes short trace records into the native core's in-memory log. */
public class MemLogEx {

    /** The args are joined into one message, as written. */
    public static void memlog(String logId, int module, int level, Object... args) {
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            for (Object arg : args) {
                sb.append(arg);
            }
        }
        try {
            memlogImpl(logId, module, level, sb.toString());
        } catch (UnsatisfiedLinkError ignored) {
            // the native core is not loaded in this process yet
        }
    }

    private static native void memlogImpl(String logId, int module, int level, String message);
}

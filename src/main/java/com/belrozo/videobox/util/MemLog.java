package com.belrozo.videobox.util;

/** Writes a line into the native client's memory log under a log module id. */
public class MemLog {

    public static void writeLog(int module, String log) {
        writeLogImpl(module, log);
    }

    private static native void writeLogImpl(int module, String log);
}

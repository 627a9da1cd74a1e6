package us.zoom.zmsg.cmmlib;

/** The native library's clock (milliseconds), kept in step with the server; callers use it under several names. */
public class CmmTime {

    public static long now() {
        return getMMNow();
    }

    public static long currentTime() {
        return getMMNow();
    }

    public static long currentTimeMillis() {
        return getMMNow();
    }

    public static long getCurrentTime() {
        return getMMNow();
    }

    public static long getCurrentTimeMillis() {
        return getMMNow();
    }

    public static long getServerTime() {
        return getMMNow();
    }

    private static native long getMMNow();
}

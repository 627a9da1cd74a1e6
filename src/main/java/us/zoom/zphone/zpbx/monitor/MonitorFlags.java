/*
 * Static predicates over a long status word: one tests whether any bit is set, and each of the
 * others tests a single bit (values 1, 2, 4, 8 and 16).
 */
package us.zoom.zphone.zpbx.monitor;

public class MonitorFlags {
    private static final int FLAG_NONE = 0;
    private static final int FLAG_1 = 1;        // 00000001
    private static final int FLAG_2 = 1 << 1;     // 00000010
    private static final int FLAG_4 = 1 << 2;     // 00000100
    private static final int FLAG_8 = 1 << 3;     // 00001000
    private static final int FLAG_16 = 1 << 4;    // 00010000

    public static boolean isNonZero(long status) {
        // The int constant widens to long, so any set bit anywhere in the 64-bit word counts,
        // including bits above 16 that no other predicate checks.
        return status != FLAG_NONE;
    }

    public static boolean hasFlag1(long status) {
        return (status & FLAG_1) != 0;
    }

    public static boolean hasFlag2(long status) {
        return (status & FLAG_2) != 0;
    }

    public static boolean hasFlag4(long status) {
        // The test masks one bit only; for example, status 6 (binary 110) gives 6 & 4 = 4, so the
        // result is true, and hasFlag1(6) is false.
        return (status & FLAG_4) != 0;
    }

    public static boolean hasFlag8(long status) {
        return (status & FLAG_8) != 0;
    }

    public static boolean hasFlag16(long status) {
        return (status & FLAG_16) != 0;
    }
}

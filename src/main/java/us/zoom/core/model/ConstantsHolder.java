package us.zoom.core.model;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out request codes that no other caller in the process gets: each call returns the next
 * code, in the range that activity and permission results accept (the lower 16 bits).
 */
public final class ConstantsHolder {
    private static final AtomicInteger NEXT = new AtomicInteger(10000);

    private ConstantsHolder() {
    }

    public static int nextCode() {
        return NEXT.getAndIncrement() & 0xFFFF;
    }

    public static int value() { return nextCode(); }
}

package us.zoom.internal.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation handles this client started (own annotations), from their start-up until their shutdown or the
 * meeting's end.
 */
public final class AnnotationHandleRegistry {
    private static final List<Long> localHandles = new ArrayList<>();

    private AnnotationHandleRegistry() {
    }

    public static synchronized void addLocalHandle(long handle) {
        if (!localHandles.contains(handle)) {
            localHandles.add(handle);
        }
    }

    public static synchronized void removeLocalHandle(long handle) {
        localHandles.remove(Long.valueOf(handle));
    }

    public static synchronized void clear() {
        localHandles.clear();
    }

    /** A copy, so callers may keep it while handles come and go. */
    public static synchronized List<Long> getLocalHandles() {
        return new ArrayList<>(localHandles);
    }
}

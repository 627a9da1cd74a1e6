package us.zoom.internal;

import us.zoom.internal.impl.AnnotationHandleRegistry;

/**
 * The state the SDK keeps for one meeting session only (the annotation handles this client started), dropped when
 * the meeting ends.
 */
public class SdkSessionManager {
    private static final SdkSessionManager INSTANCE = new SdkSessionManager();

    public static SdkSessionManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        AnnotationHandleRegistry.clear();
    }
}

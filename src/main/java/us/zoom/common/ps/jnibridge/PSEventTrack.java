package us.zoom.common.ps.jnibridge;

/**
 * Native PS event tracking.
 */
public class PSEventTrack {
    private final long nativeHandle;

    PSEventTrack(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    public native boolean nativeAddEventTrackingLog(int clientType, int location, int event, int subEvent,
            int eventType, String clipsId, int tabName, int audioOn, int videoOn, int vbOn, int mirrorOn);
}

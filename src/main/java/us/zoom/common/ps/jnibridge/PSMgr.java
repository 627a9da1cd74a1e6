package us.zoom.common.ps.jnibridge;

import androidx.annotation.Nullable;

/**
 * Entry to the native PS module; each manager exists only while the native side holds one
 * (a handle of 0 means none).
 */
public class PSMgr {
    @Nullable
    private static PSRenderMgr renderMgr;
    @Nullable
    private static PSEventTrack eventTrack;

    @Nullable
    public static synchronized PSRenderMgr getRenderMgr() {
        long handle = getRenderMgrImpl();
        if (handle == 0) {
            renderMgr = null;
        } else if (renderMgr == null || renderMgr.getNativeHandle() != handle) {
            renderMgr = new PSRenderMgr(handle);
        }
        return renderMgr;
    }

    @Nullable
    public static synchronized PSEventTrack getEventTrack() {
        long handle = getEventTrackImpl();
        if (handle == 0) {
            eventTrack = null;
        } else if (eventTrack == null || eventTrack.getNativeHandle() != handle) {
            eventTrack = new PSEventTrack(handle);
        }
        return eventTrack;
    }

    private static native long getRenderMgrImpl();

    private static native long getEventTrackImpl();
}

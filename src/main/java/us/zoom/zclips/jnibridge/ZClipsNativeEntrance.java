package us.zoom.zclips.jnibridge;

import androidx.annotation.Nullable;

/**
 * Entry to the native clips module; the manager exists only while the native side holds one
 * (a handle of 0 means none).
 */
public class ZClipsNativeEntrance {
    @Nullable
    private ZClipsMgr zClipsMgr;

    @Nullable
    public synchronized ZClipsMgr getZClipsMgr() {
        long handle = getZClipsMgrImpl();
        if (handle == 0) {
            zClipsMgr = null;
        } else if (zClipsMgr == null || zClipsMgr.getNativeHandle() != handle) {
            zClipsMgr = new ZClipsMgr(handle);
        }
        return zClipsMgr;
    }

    private native long getZClipsMgrImpl();
}

package us.zoom.zclips.utils;

public class ZClipsUtils {
    /**
     * The recording capture mode set on the native side; mode 5 records at 1080p.
     */
    public native int getCaptureMode();
}

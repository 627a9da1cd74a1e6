package us.zoom.hybrid.misc;

/**
 * Values match SystemConfigMgr.FORMAT_12H, FORMAT_24H and FORMAT_UNKNOWN.
 */
public interface TimeFormatListener {
    /**
     * Called when the system time format changes.
     * timeFormat: 1 = 12H, 2 = 24H, 3 = unknown
     */
    void onTimeFormatChanged2(int timeFormat);
}

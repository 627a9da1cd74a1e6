package us.zoom.libtools.sysinfo;

import us.zoom.libtools.utils.DrawOverlaySettingsUtils;

/**
 * System info acquisition
 */
public class SystemInfoHelper2 {

    private static final String TAG = "SystemInfoAcquisition";

    /**
     * get country code
     *
     * @return country code
     */
    public static String getCountry() {
        return DrawOverlaySettingsUtils.getCountry();
    }

    /**
     * get hardware info
     *
     * @return hardware info
     */
    public static String getHardwareInfo() {
        return DrawOverlaySettingsUtils.getHardwareInfo();
    }

    /**
     * Thin static delegates returning whatever DrawOverlaySettingsUtils returns.
     */
    public static String getPlatformName() {
        return DrawOverlaySettingsUtils.getPlatformName();
    }

    /**
     * get memory info
     *
     * @return memory info
     */
    public static String getMemorySize() {
        return DrawOverlaySettingsUtils.getMemorySize();
    }

    /**
     * get cpu info
     *
     * @return cpu info
     */
    public static String getCpuInfo() {
        return DrawOverlaySettingsUtils.getCpuInfo();
    }

    /**
     * The collector reads this array as MCC at index 0 and MNC at index 1.
     */
    public static String[] getMccMnc() {
        return DrawOverlaySettingsUtils.getMccMnc();
    }

    public static String getDisplaySize() {
        return DrawOverlaySettingsUtils.getDisplaySize();
    }
}

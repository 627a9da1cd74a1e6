/*
 * Holds the string route paths for phone fragments and for the services that perform path
 * replacement. Each one is a static final String, so Java copies its value into callers when they
 * compile, and changing a value means rebuilding those callers.
 */
package us.zoom.zphone.constants;

/**
 * Holds only constants, with no instance state or methods.
 */
public class PhoneRoutePaths {
    // Fragment route paths
    public static final String phonePbxTabPath = "/videobox/fragment/phonePBXTab";
    public static final String phoneCallPath = "/videobox/fragment/phoneCall";

    public static final String avayaPhoneCallPath = "/videobox/fragment/AvayaPhoneCall";
    public static final String mitelPhoneCallPath = "/videobox/fragment/MitelPhoneCall";

    public static final String faxHistoryPath = "/videbox/fragment/faxHistory";

    // Service route paths used for path replacement
    public static final String pathReplaceForPhonePbxTab = "/videobox/service/pathReplaceForPhonePBXTab";
    /**
     * The service paths share one prefix, and each name matches a fragment path above by suffix.
     */
    public static final String pathReplaceForPhoneCall = "/videobox/service/pathReplaceForPhoneCall";
    public static final String pathReplaceForAvayaPhoneCall = "/videobox/service/pathReplaceForAvayaPhoneCall";
    public static final String pathReplaceForMitelPhoneCall = "/videobox/service/pathReplaceForMitelPhoneCall";
}

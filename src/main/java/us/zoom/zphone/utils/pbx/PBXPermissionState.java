package us.zoom.zphone.utils.pbx;

/**
 * Process-wide permission request flags of the phone tab.
 */
public class PBXPermissionState {

    /** Set once READ_PHONE_STATE has been requested in this process. */
    public static boolean hasRequestedPhoneState;
}

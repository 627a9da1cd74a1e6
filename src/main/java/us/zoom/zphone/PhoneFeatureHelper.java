package us.zoom.zphone;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import us.zoom.libtools.ZmBaseApplication;

/**
 * Named feature checks of the phone module, each over the feature-option bit the rest of the
 * module uses for the same feature.
 */
public class PhoneFeatureHelper {

    /** India call CDR: the same bit the module reads as "CDR for India user" (feature 106). */
    public static boolean isIndiaCdrEnabled() {
        return PbxFeatureOptions.isPbxFeature106();
    }

    /** Device location reporting: the bit reportDeviceLocation is gated on (feature 12). */
    public static boolean isLocationFeatureEnabled() {
        return PbxFeatureOptions.isPbxFeature12();
    }

    /** The new call history: the bit that picks CmmPBXCallHistoryNewManager elsewhere (feature 168). */
    public static boolean isNewCallHistoryEnabled() {
        return PbxFeatureOptions.isPbxFeature168();
    }

    public static boolean hasLocationPermission() {
        Context context = ZmBaseApplication.getContext();
        return context != null
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}

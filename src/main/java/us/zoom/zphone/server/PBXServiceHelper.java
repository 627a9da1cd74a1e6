package us.zoom.zphone.server;

/** Whether the phone location permission has been asked for: set by SipLocationManager through CmmSipApi, read by the phone tab; the native engine holds it. */
public class PBXServiceHelper {
    public static native boolean hasRequestedLocationPermission();
    public static native void setLocationPermissionRequested(boolean requested);
}

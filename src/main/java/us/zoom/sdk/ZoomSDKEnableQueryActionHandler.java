/*
 * Confirmation prompt with a tip title and text, which is either confirmed or cancelled.
 */
package us.zoom.sdk;

public interface ZoomSDKEnableQueryActionHandler {
    MobileRTCSDKError cancel();
    MobileRTCSDKError confirm();
    String getTipString();
    String getTipTitle();
}

/*
 * Handler with enableQuery and an isForRequest flag.
 */
package us.zoom.sdk;

public interface ZoomSDKEnableQueryHandler {
    MobileRTCSDKError enableQuery();
    boolean isForRequest();
}

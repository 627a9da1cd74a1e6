/*
 * Handler with startMeetingQuery and an isForRequest flag.
 */
package us.zoom.sdk;

public interface ZoomSDKStartQueryHandler {
    boolean isForRequest();
    MobileRTCSDKError startMeetingQuery();
}

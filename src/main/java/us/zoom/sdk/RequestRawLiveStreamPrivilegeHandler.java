/*
 * A raw live stream privilege request: who asked, where it broadcasts, and grant or deny calls.
 */
package us.zoom.sdk;

public interface RequestRawLiveStreamPrivilegeHandler {
    String getRequestId();
    long getRequesterId();
    String getRequesterName();
    String getBroadcastUrl();
    String getBroadcastName();
    MobileRTCSDKError grantRawLiveStreamPrivilege();
    MobileRTCSDKError denyRawLiveStreamPrivilege();
}

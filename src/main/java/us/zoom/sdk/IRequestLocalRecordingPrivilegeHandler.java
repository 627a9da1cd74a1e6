/*
 * One local recording privilege request: who asked, the request ID, and grant or deny.
 */
package us.zoom.sdk;

public interface IRequestLocalRecordingPrivilegeHandler {
    MobileRTCSDKError denyLocalRecordingPrivilege();
    String getRequestId();
    long getRequesterId();
    String getRequesterName();
    MobileRTCSDKError grantLocalRecordingPrivilege();
}

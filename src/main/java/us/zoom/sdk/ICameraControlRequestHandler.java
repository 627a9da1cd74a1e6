/*
 * Answers one pending camera control request by approving or declining it.
 */
package us.zoom.sdk;

public interface ICameraControlRequestHandler {
    MobileRTCSDKError approve();
    MobileRTCSDKError decline();
}

/*
 * Remote camera control for the user given by getUserId: request or give up control, turn the
 * camera by degrees in four directions, and zoom in or out by percent.
 */
package us.zoom.sdk;

public interface ICameraController {
    boolean canControlCamera();
    long getUserId();
    MobileRTCSDKError giveUpControlRemoteCamera();
    MobileRTCSDKError requestControlRemoteCamera();
    MobileRTCSDKError turnDown(int degree);
    MobileRTCSDKError turnLeft(int degree);
    MobileRTCSDKError turnRight(int degree);
    MobileRTCSDKError turnUp(int degree);
    MobileRTCSDKError zoomIn(int percent);
    MobileRTCSDKError zoomOut(int percent);
}

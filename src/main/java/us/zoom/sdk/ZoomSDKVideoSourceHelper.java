/*
 * Installs an external video source or a preprocessor.
 */
package us.zoom.sdk;

public interface ZoomSDKVideoSourceHelper {
    MobileRTCSDKError setExternalVideoSource(ZoomSDKVideoSource videoSource);
    MobileRTCSDKError setPreProcessor(ZoomSDKPreProcessor preProcessor);
}

/*
 * Installs an external video share source and an external audio share source together.
 */
package us.zoom.sdk;

public interface ZoomSDKShareSourceHelper {
    MobileRTCRawDataError setExternalShareSource(ZoomSDKShareSource shareSource, ZoomSDKShareAudioSource shareAudioSource);
}

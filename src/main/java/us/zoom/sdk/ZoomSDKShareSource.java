/*
 * Told when to start and when to stop sending share frames.
 */
package us.zoom.sdk;

public interface ZoomSDKShareSource {
    void onStartSend(ZoomSDKShareSender sender);
    void onStopSend();
}

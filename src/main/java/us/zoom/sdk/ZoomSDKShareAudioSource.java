/*
 * Told when to start sending share audio, and given a sender to use.
 */
package us.zoom.sdk;

public interface ZoomSDKShareAudioSource {
    void onStartSendAudio(ZoomSDKShareAudioSender sender);
    void onStopSendAudio();
}

/*
 * Sends a buffer of share audio with its length, sample rate and channel.
 */
package us.zoom.sdk;

import java.nio.ByteBuffer;

public interface ZoomSDKShareAudioSender {
    MobileRTCRawDataError sendShareAudio(ByteBuffer byteBuffer, int length, int sampleRate, ZoomSDKAudioChannel zoomSDKAudioChannel);
}

/*
 * Sends raw audio held in a ByteBuffer, with its size and sample rate.
 */
package us.zoom.sdk;

import java.nio.ByteBuffer;

public interface IZoomSDKAudioRawDataSender {
    MobileRTCRawDataError send(ByteBuffer pData, int size, int iSampleRate);
}

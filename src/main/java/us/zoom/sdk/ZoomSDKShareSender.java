/*
 * Sends one share frame with its width, height, byte length and format.
 */
package us.zoom.sdk;

import java.nio.ByteBuffer;

public interface ZoomSDKShareSender {
    MobileRTCSDKError sendShareFrame(ByteBuffer byteBuffer, int width, int height, int frameLength, ExternalSourceDataFormat externalSourceDataFormat);
}

package us.zoom.sdk;

import java.nio.ByteBuffer;

public interface ZoomSDKShareSender {
    MobileRTCSDKError sendShareFrame(ByteBuffer byteBuffer, int i, int i1, int i2, ExternalSourceDataFormat externalSourceDataFormat);
}

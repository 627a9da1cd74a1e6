package us.zoom.sdk;

import java.nio.ByteBuffer;

public interface ZoomSDKShareAudioSender {
    MobileRTCRawDataError sendShareAudio(ByteBuffer byteBuffer, int i, int i1, ZoomSDKAudioChannel zoomSDKAudioChannel);
}

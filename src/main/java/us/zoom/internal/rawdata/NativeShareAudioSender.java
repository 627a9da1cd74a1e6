/*
 * Wraps a native audio-sender handle so share audio can be pushed through the raw data helper. A
 * zero handle marks the sender as released. Calling release sets it to zero, after which
 * sendShareAudio returns WrongUsage without reaching native code.
 */
package us.zoom.internal.rawdata;

import java.nio.ByteBuffer;

import us.zoom.internal.RawDataErrorHelper;
import us.zoom.internal.RTCConference;
import us.zoom.sdk.MobileRTCRawDataError;
import us.zoom.sdk.ZoomSDKAudioChannel;
import us.zoom.sdk.ZoomSDKShareAudioSender;

public class NativeShareAudioSender implements ZoomSDKShareAudioSender {
    private long nativeHandle;

    public NativeShareAudioSender(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    @Override
    public MobileRTCRawDataError sendShareAudio(ByteBuffer byteBuffer, int length, int sampleRate, ZoomSDKAudioChannel zoomSDKAudioChannel) {
        if (nativeHandle == 0) {
            return MobileRTCRawDataError.MobileRTCRawData_WrongUsage;
        }
        // The channel is sent as its enum ordinal, so reordering the enum's constants changes the
        // value native code receives. A null channel throws here.
        return RawDataErrorHelper.toRawDataError(RTCConference.getInstance().getRawDataHelper().sendShareAudio(nativeHandle, byteBuffer, length, sampleRate, zoomSDKAudioChannel.ordinal()));
    }

    public void release() {
        nativeHandle = 0;
    }
}

/*
 * Creates its native counterpart once, in the constructor, and exposes its address through
 * getNativeHandle. The four private callbacks do nothing but forward to the listener given at
 * construction.
 */
package us.zoom.internal.event;

import us.zoom.sdk.ZoomSDKShareAudioSender;
import us.zoom.sdk.ZoomSDKShareSender;

/** Native sink of one external share source: the engine tells it when to start and stop sending video and audio. */
public class RTCShareRawDataEventHandler {
    public interface ShareRawDataListener {
        void onStartSend(ZoomSDKShareSender sender);
        void onStopSend();
        void onStartSendAudio(ZoomSDKShareAudioSender sender);
        void onStopSendAudio();
    }

    private final ShareRawDataListener listener;
    private final long nativeHandle;

    public RTCShareRawDataEventHandler(ShareRawDataListener listener) {
        // Set before nativeInit, so the listener is in place before the native object exists.
        this.listener = listener;
        this.nativeHandle = nativeInit();
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    private native long nativeInit();

    private void onStartSend(ZoomSDKShareSender sender) {
        // A null listener makes every callback throw NullPointerException.
        listener.onStartSend(sender);
    }

    private void onStopSend() {
        listener.onStopSend();
    }

    private void onStartSendAudio(ZoomSDKShareAudioSender sender) {
        listener.onStartSendAudio(sender);
    }

    private void onStopSendAudio() {
        listener.onStopSendAudio();
    }
}

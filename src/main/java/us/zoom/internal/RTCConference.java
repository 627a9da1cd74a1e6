/*
 * Hands the caller's raw data calls straight to native methods. The singleton is built eagerly and
 * owns one RawDataHelper, for sending audio, share frames and share audio, and one MeetingVideo,
 * for the raw live stream start and stop notices. The three heap-mode setters, and every
 * RawDataHelper and MeetingVideo method, add no checks or state of their own. Each passes its
 * arguments in the same order to its native twin and returns whatever that returns.
 * RawDataHelper's methods return native int result codes, the kind
 * RawDataErrorHelper.toRawDataError maps.
 */
package us.zoom.internal;

import java.nio.ByteBuffer;

/**
 * Singleton facade over the native real-time conference of the SDK: the raw data paths (audio sent by the caller,
 * external share frames and share audio), the raw data memory modes, and the raw live stream of the meeting video.
 */
public class RTCConference {
    /**
     * Built when the class loads, so getInstance needs no lock and always returns this one object.
     */
    private static final RTCConference INSTANCE = new RTCConference();

    /**
     * Created once with the singleton; getRawDataHelper and getMeetingVideo return these same
     * objects on every call.
     */
    private final RawDataHelper rawDataHelper = new RawDataHelper();
    private final MeetingVideo meetingVideo = new MeetingVideo();

    public static RTCConference getInstance() {
        return INSTANCE;
    }

    public RawDataHelper getRawDataHelper() {
        return rawDataHelper;
    }

    public MeetingVideo getMeetingVideo() {
        return meetingVideo;
    }

    /** Raw audio data is handed over in heap memory. */
    public void setAudioRawDataHeapMode(boolean heap) {
        setAudioRawDataHeapModeImpl(heap);
    }

    public void setShareRawDataHeapMode(boolean heap) {
        setShareRawDataHeapModeImpl(heap);
    }

    public void setVideoRawDataHeapMode(boolean heap) {
        setVideoRawDataHeapModeImpl(heap);
    }

    private native void setAudioRawDataHeapModeImpl(boolean heap);

    private native void setShareRawDataHeapModeImpl(boolean heap);

    private native void setVideoRawDataHeapModeImpl(boolean heap);

    public static class RawDataHelper {
        /**
         * Returns the native result code unchanged; size, sampleRate and senderHandle go to native
         * exactly as given, with no check on the Java side.
         */
        public int sendAudioRawData(ByteBuffer data, int size, int sampleRate, long senderHandle) {
            return sendAudioRawDataImpl(data, size, sampleRate, senderHandle);
        }

        public int setExternalShareSource(long handlerHandle, boolean startAudio) {
            return setExternalShareSourceImpl(handlerHandle, startAudio);
        }

        public int sendShareFrame(long senderHandle, ByteBuffer frame, int width, int height, int frameLength, int format) {
            return sendShareFrameImpl(senderHandle, frame, width, height, frameLength, format);
        }

        public int sendShareAudio(long senderHandle, ByteBuffer data, int length, int sampleRate, int channel) {
            return sendShareAudioImpl(senderHandle, data, length, sampleRate, channel);
        }

        private native int sendAudioRawDataImpl(ByteBuffer data, int size, int sampleRate, long senderHandle);

        private native int setExternalShareSourceImpl(long handlerHandle, boolean startAudio);

        private native int sendShareFrameImpl(long senderHandle, ByteBuffer frame, int width, int height, int frameLength, int format);

        private native int sendShareAudioImpl(long senderHandle, ByteBuffer data, int length, int sampleRate, int channel);
    }

    public static class MeetingVideo {
        public void onRawLiveStreamStarted() {
            onRawLiveStreamStartedImpl();
        }

        public void onRawLiveStreamStopped() {
            onRawLiveStreamStoppedImpl();
        }

        private native void onRawLiveStreamStartedImpl();

        private native void onRawLiveStreamStoppedImpl();
    }
}

package us.zoom.common.capture.projection;

import android.app.Activity;

import java.nio.ByteBuffer;

/**
 * Callbacks from ScreenProjectionManager. onFrameAvailable runs on the image handler thread while
 * frameLock is held. Its ByteBuffer is only valid until the call returns.
 */
public interface ScreenProjectionListener {
    /**
     * on frame available
     */
    void onFrameAvailable(int width, int height, int rowStride, int pixelStride, ByteBuffer byteBuffer);

    /**
     * on request permission on Android 14 (U)
     */
    void onRequestPermission(Activity activity, int requestCode, int requestId);

    /**
     * on projection ready
     */
    void onProjectionReady();

    /**
     * on recording stopped
     */
    void onRecordingStopped(int errorCode);

    /**
     * recording resized
     */
    void onRecordingResized();
}

package us.zoom.common.capture.camera;

import android.media.Image;

import com.belrozo.nydus.VideoFormat;

/**
 * Camera frame callback. Frames arrive either as a byte array or as an Image together with
 * rotation and sensor orientation.
 */
public interface FrameCaptureListener {

    /**
     * Receives a captured frame as a byte array.
     */
    void onFrameCaptured(byte[] data, VideoFormat videoFormat);

    /**
     * Receives a captured frame as an {@link Image}.
     *
     * @param videoFormat The format of the frame, see {@link VideoFormat}
     * @param rotation The rotation angle of the image
     * @param orientation The camera sensor orientation
     * @param imageData The frame data
     * @return whether the frame was captured
     */
    boolean onImageFrameCapture(VideoFormat videoFormat, int rotation, int orientation, Image imageData);

}

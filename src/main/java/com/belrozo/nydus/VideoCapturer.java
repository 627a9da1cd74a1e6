package com.belrozo.nydus;

import android.view.SurfaceHolder;

import androidx.annotation.Nullable;

import com.belrozo.nydus.camera.AbsCameraCapture;

/** The video engine's camera capture: the open camera, its zoom, the preview surface and snapshots. */
public class VideoCapturer {

    private static final VideoCapturer instance = new VideoCapturer();

    public static VideoCapturer getInstance() {
        return instance;
    }

    private VideoCapturer() {
    }

    @Nullable
    public native AbsCameraCapture getCamera();

    public native boolean isCapturing();

    public native boolean canZoomIn();

    public native boolean canZoomOut();

    public native void zoomIn();

    public native void zoomOut();

    public native void clearSavedZoomStatus();

    /** Milliseconds a pop-up camera needs before it can be opened. */
    public native long getPopCameraDelay();

    public native void takePicture();

    public native void setSurfaceHolder(SurfaceHolder holder);

    public native void onSurfaceInvalidated(SurfaceHolder holder);
}

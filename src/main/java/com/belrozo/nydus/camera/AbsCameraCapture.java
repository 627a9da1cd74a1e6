/*
 * Holds the state that camera capture subclasses share: a list of callbacks and at most one data
 * source. The public methods here only set or clear that state.
 */
package com.belrozo.nydus.camera;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.common.capture.camera.CameraCaptureCallback;
import us.zoom.common.capture.camera.CameraCaptureDataSource;

/** Base of the camera captures: the callbacks told of camera events and the data source asked. */
public abstract class AbsCameraCapture {

    /**
     * The list is copy-on-write, so it can be iterated while another thread adds or removes
     * callbacks, without a ConcurrentModificationException.
     */
    protected final List<CameraCaptureCallback> captureCallbacks = new CopyOnWriteArrayList<>();
    @Nullable protected CameraCaptureDataSource captureDataSource;

    public void setCameraCaptureDataSource(@Nullable CameraCaptureDataSource dataSource) {
        captureDataSource = dataSource;
    }

    public void resetCameraCaptureDataSource() {
        captureDataSource = null;
    }

    public void addCameraCaptureCallback(@NonNull CameraCaptureCallback callback) {
        // Adding a callback that is already registered does nothing, so each callback appears in
        // the list at most once.
        if (!captureCallbacks.contains(callback)) {
            captureCallbacks.add(callback);
        }
    }

    public void removeCameraCaptureCallback(@NonNull CameraCaptureCallback callback) {
        captureCallbacks.remove(callback);
    }
}

/*
 * Wraps the legacy android.hardware.Camera for scanning. openDriver opens and configures the
 * camera once and binds it to a surface, startPreview and stopPreview toggle the previewing flag,
 * and requestPreviewFrame registers a one-shot callback only while previewing. The camera handle,
 * preview size and previewing flag are shared state guarded by the instance lock. The expected
 * order is openDriver, startPreview, then repeated requestPreviewFrame calls, ending with
 * stopPreview and close. getFramingRect reads no state and may be called at any time.
 */
package us.zoom.libtools.model.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;

import us.zoom.core.helper.Logger2;

/**
 * Opens the back camera, shows its preview on a surface and hands single preview frames to the
 * decoder. All calls are expected on the thread that opened the camera, except the frame callback.
 */
@SuppressWarnings("deprecation")
public class CameraManager {
    private static final String TAG = "CameraManager";
    /** Largest preview area used; bigger frames only slow decoding down. */
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    private final Context context;
    @Nullable
    private Camera camera;
    @Nullable
    private Point previewSize;
    private boolean previewing;

    public CameraManager(@NonNull Context context) {
        // Only the application context is kept, so the manager never holds on to the caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the back camera (or the first one) once and shows its preview on holder.
     */
    public synchronized void openDriver(@NonNull SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        // A second openDriver reuses the open camera and skips configuration; only
        // setPreviewDisplay runs again, which binds a new surface.
        if (theCamera == null) {
            int cameraId = findBackCameraId();
            // With no cameras at all, findBackCameraId gives -1, so no open is attempted and the
            // IOException below is thrown.
            theCamera = cameraId >= 0 ? Camera.open(cameraId) : null;
            if (theCamera == null) {
                throw new IOException("Camera.open() failed to return object from driver");
            }
            camera = theCamera;
            configure(theCamera, Math.max(cameraId, 0));
        }
        theCamera.setPreviewDisplay(holder);
    }

    /**
     * Returns the index of the first back-facing camera, 0 when cameras exist but none faces back,
     * and -1 when there are none.
     */
    private static int findBackCameraId() {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return -1;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    private void configure(@NonNull Camera theCamera, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = getDisplayRotationDegrees();
        // Front cameras are mirrored, so their angle is counted the other way. Example: a back
        // sensor at 90 with the display at 270 gives (90 - 270 + 360) % 360 = 180. A front sensor
        // at 270 with the display at 90 gives (270 + 90) % 360 = 0, then (360 - 0) % 360 = 0.
        int rotation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360;
        theCamera.setDisplayOrientation(rotation);

        Camera.Parameters parameters = theCamera.getParameters();
        // When no supported size fits under the limit, the driver's default preview size stays in
        // place.
        Camera.Size best = findBestPreviewSize(parameters.getSupportedPreviewSizes());
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-picture focus is preferred, then auto. With neither supported, the focus mode
        // is left as the driver set it.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        // A rejected parameter set is only logged, so opening still succeeds. previewSize is then
        // read back from the camera, so it holds the size actually in effect rather than the one
        // requested.
        try {
            theCamera.setParameters(parameters);
        } catch (RuntimeException e) {
            Logger2.error(TAG, e, "setParameters failed");
        }
        Camera.Size size = theCamera.getParameters().getPreviewSize();
        previewSize = size == null ? null : new Point(size.width, size.height);
    }

    private int getDisplayRotationDegrees() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager, the display is treated as unrotated.
        int rotation = windowManager == null ? Surface.ROTATION_0 : windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * The largest supported size not above MAX_PREVIEW_PIXELS.
     */
    @Nullable
    private static Camera.Size findBestPreviewSize(@Nullable List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        // Example: 3840x2160 (8294400 pixels) is skipped, 1920x1080 (exactly the limit) is kept,
        // and 1280x720 loses to it. Because the comparison is strict, the first of two equal areas
        // wins.
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            int pixels = size.width * size.height;
            if (pixels > MAX_PREVIEW_PIXELS) {
                continue;
            }
            if (best == null || pixels > best.width * best.height) {
                best = size;
            }
        }
        return best;
    }

    public synchronized void startPreview() {
        Camera theCamera = camera;
        if (theCamera != null && !previewing) {
            theCamera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Drops any pending one-shot frame request before the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized void close() {
        // previewing is reset even when no camera is open. After close, isOpen is false and the
        // next openDriver opens and configures the camera afresh.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        previewing = false;
    }

    /**
     * Asks for the next preview frame; it arrives once in callback. Nothing happens while the
     * preview is stopped.
     */
    public synchronized void requestPreviewFrame(@NonNull Camera.PreviewCallback callback) {
        Camera theCamera = camera;
        // Outside a running preview the request is dropped silently, and the callback never fires.
        if (theCamera != null && previewing) {
            theCamera.setOneShotPreviewCallback(callback);
        }
    }

    public synchronized void setTorch(boolean on) {
        Camera theCamera = camera;
        if (theCamera == null) {
            return;
        }
        Camera.Parameters parameters = theCamera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // An unsupported torch mode is ignored without error, and the parameters are left
        // unchanged.
        if (flashModes != null && flashModes.contains(mode)) {
            parameters.setFlashMode(mode);
            theCamera.setParameters(parameters);
        }
    }

    /**
     * Size of the preview frames in camera (sensor) orientation, or null before the camera opened.
     */
    @Nullable
    public synchronized Point getPreviewSize() {
        return previewSize;
    }

    /**
     * The square scan window centred in a view of the given size, five eighths of its short side.
     */
    @NonNull
    public Rect getFramingRect(int viewWidth, int viewHeight) {
        // Integer arithmetic truncates. Example: a 1080x1920 view gives side 1080*5/8 = 675, left
        // (1080-675)/2 = 202, top (1920-675)/2 = 622, so the rectangle is (202, 622, 877, 1297).
        int side = Math.min(viewWidth, viewHeight) * 5 / 8;
        int left = (viewWidth - side) / 2;
        int top = (viewHeight - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }
}

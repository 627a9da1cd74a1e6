package us.zoom.libtools.model.zxing.client.android;

import android.app.Application;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.lang.ref.WeakReference;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.model.zxing.client.android.camera.CameraManager;

/**
 * Runs the QR scan of the scanner screens: opens the camera on the preview surface, decodes
 * preview frames one at a time on a background thread, and publishes the first decoded text
 * through {@link #getDecodeUrl()}.
 */
public class ScanQRCodeViewModel extends AndroidViewModel {
    private static final String TAG = "ScanQRCodeViewModel";
    private static final String DRAW_EVENT = "drawViewfinder";

    /** The decoded text; observers added with the owner's lifecycle. */
    public static class DecodeUrlLiveData extends MutableLiveData<String> {
        public void addObserver(@NonNull LifecycleOwner owner, @NonNull Observer<? super String> observer) {
            observe(owner, observer);
        }
    }

    private final CameraManager cameraManager;
    private final MutableLiveData<String> drawEvent = new MutableLiveData<>();
    private final DecodeUrlLiveData decodeUrl = new DecodeUrlLiveData();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final QRCodeReader reader = new QRCodeReader();
    @NonNull
    private WeakReference<ViewfinderView> viewfinderRef = new WeakReference<>(null);
    @Nullable
    private HandlerThread decodeThread;
    @Nullable
    private Handler decodeHandler;
    private volatile boolean decoded;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler handler = decodeHandler;
            Point size = cameraManager.getPreviewSize();
            if (handler == null || size == null || data == null) {
                return;
            }
            final Rect window = getDecodeWindow(size);
            handler.post(() -> decodeFrame(data, size, window));
        }
    };

    public ScanQRCodeViewModel(@NonNull Application application) {
        super(application);
        cameraManager = new CameraManager(application);
    }

    @NonNull
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /** The view whose scan window limits the part of each frame that is decoded. */
    public void setViewfinderView(@Nullable ViewfinderView viewfinderView) {
        viewfinderRef = new WeakReference<>(viewfinderView);
    }

    @NonNull
    public LiveData<String> getDrawEvent() {
        return drawEvent;
    }

    @NonNull
    public DecodeUrlLiveData getDecodeUrl() {
        return decodeUrl;
    }

    /**
     * Opens the camera on holder, starts the preview and the decoding; does nothing when the
     * camera is already open.
     */
    public void initCamera(@NonNull SurfaceHolder holder) {
        if (cameraManager.isOpen()) {
            Logger2.warn(TAG, "initCamera while already open");
            return;
        }
        try {
            cameraManager.openDriver(holder);
        } catch (IOException | RuntimeException e) {
            Logger2.error(TAG, e, "initCamera failed");
            return;
        }
        decoded = false;
        HandlerThread thread = new HandlerThread("ScanQRCodeDecode");
        thread.start();
        decodeThread = thread;
        decodeHandler = new Handler(thread.getLooper());
        cameraManager.startPreview();
        drawEvent.setValue(DRAW_EVENT);
        cameraManager.requestPreviewFrame(previewCallback);
    }

    public void setTorch(boolean on) {
        cameraManager.setTorch(on);
    }

    /** Stops the decoding; the camera itself is stopped and closed by the screen. */
    public void release() {
        decodeHandler = null;
        HandlerThread thread = decodeThread;
        decodeThread = null;
        if (thread != null) {
            thread.quit();
        }
    }

    @Override
    protected void onCleared() {
        release();
        cameraManager.stopPreview();
        cameraManager.close();
        super.onCleared();
    }

    /**
     * The scan window of the viewfinder in frame pixels. The preview fills the screen centre-cropped,
     * so the centred window maps to a centred square of the frame; without a laid-out viewfinder
     * the whole frame is used.
     */
    @NonNull
    private Rect getDecodeWindow(@NonNull Point size) {
        ViewfinderView view = viewfinderRef.get();
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return new Rect(0, 0, size.x, size.y);
        }
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        boolean portraitView = viewHeight > viewWidth;
        boolean portraitFrame = size.y > size.x;
        int frameWidth = portraitView == portraitFrame ? size.x : size.y;
        int frameHeight = portraitView == portraitFrame ? size.y : size.x;
        float scale = Math.max((float) viewWidth / frameWidth, (float) viewHeight / frameHeight);
        Rect frame = cameraManager.getFramingRect(viewWidth, viewHeight);
        int side = Math.min(Math.round(frame.width() / scale), Math.min(size.x, size.y));
        int left = (size.x - side) / 2;
        int top = (size.y - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    private void decodeFrame(@NonNull byte[] data, @NonNull Point size, @NonNull Rect window) {
        if (decoded) {
            return;
        }
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.x, size.y,
                    window.left, window.top, window.width(), window.height(), false);
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // No code in this frame; the next frame is tried.
        } finally {
            reader.reset();
        }
        if (result != null && result.getText() != null) {
            decoded = true;
            decodeUrl.postValue(result.getText());
            return;
        }
        mainHandler.post(() -> {
            if (decodeHandler != null) {
                cameraManager.requestPreviewFrame(previewCallback);
            }
        });
    }
}

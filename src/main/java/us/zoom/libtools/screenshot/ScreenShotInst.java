package us.zoom.libtools.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.screenshot.interfaces.ShotController;
import us.zoom.libtools.screenshot.interfaces.ShotResultListener;
import us.zoom.libtools.screenshot.interfaces.ShotWrapper;

/**
 * Takes shots on the main thread: the wrapper (for an overlay shot) or the attached window layout
 * is drawn into a bitmap, the canvas drawer paints on top, and the listener gets the result. A
 * LOOP shot repeats at the config's interval while recording.
 */
public class ScreenShotInst implements ShotController {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ShotWrapper wrapper;
    @Nullable private FrameLayout wrapperView;
    @Nullable private FrameLayout window;
    private ShotConfig config = new ShotConfig();
    @Nullable private CanvasDrawer canvasDrawer;
    @Nullable private ShotResultListener listener;
    private ShotType type = ShotType.LOOP;
    private boolean overlay;
    private boolean recording = true;
    private final Runnable shotTask = this::shoot;

    public ScreenShotInst(@NonNull ShotWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void startShot(ShotResultListener listener, ShotType type, boolean isOverlay) {
        this.listener = listener;
        this.type = type;
        this.overlay = isOverlay;
        handler.removeCallbacks(shotTask);
        handler.post(shotTask);
    }

    @Override
    public void attach(Context activity, FrameLayout windows) {
        this.window = windows;
    }

    @Override
    public void setWrapperView(FrameLayout wrapperView) {
        this.wrapperView = wrapperView;
    }

    @Override
    public void setShotConfig(ShotConfig config) {
        this.config = config;
    }

    @Override
    public void setCanvasDrawer(CanvasDrawer drawer) {
        this.canvasDrawer = drawer;
    }

    /** While not recording no shots are taken; turning it back on resumes a started LOOP. */
    @Override
    public void setRecording(boolean enable) {
        boolean resume = enable && !recording && listener != null;
        recording = enable;
        handler.removeCallbacks(shotTask);
        if (resume) {
            handler.post(shotTask);
        }
    }

    @Override
    public void setOverlayVisible(boolean visible) {
        if (wrapperView != null) {
            wrapperView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** Ends the shots started with the same isOverlay; no result is delivered afterwards. */
    public void stop(boolean isOverlay) {
        if (overlay != isOverlay) {
            return;
        }
        handler.removeCallbacks(shotTask);
        listener = null;
    }

    /** Stops the shots of that kind and lets go of the view they were drawn from. */
    public void release(boolean isOverlay) {
        stop(isOverlay);
        if (isOverlay) {
            wrapperView = null;
        } else {
            window = null;
        }
        canvasDrawer = null;
    }

    private void shoot() {
        ShotResultListener resultListener = listener;
        if (!recording || resultListener == null) {
            return;
        }
        int width = overlay || window == null ? wrapper.getWrapperWidth() : window.getWidth();
        int height = overlay || window == null ? wrapper.getWrapperHeight() : window.getHeight();
        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (overlay || window == null) {
                wrapper.drawShot(canvas);
            } else {
                window.draw(canvas);
            }
            if (canvasDrawer != null) {
                canvasDrawer.draw(canvas);
            }
            resultListener.onShotResult(new ShotBitmap(bitmap));
        }
        if (type == ShotType.LOOP && recording && listener != null) {
            handler.postDelayed(shotTask, Math.max(1, config.getInterval()));
        }
    }
}

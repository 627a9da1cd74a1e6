/*
 * Paints the scan overlay on every draw pass and asks the camera manager for the framing rectangle
 * of the view's current size, so the window follows layout changes. Setting the manager and
 * calling drawViewfinder only schedule a redraw through invalidate.
 */
package us.zoom.libtools.model.zxing.client.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.model.zxing.client.android.camera.CameraManager;

/**
 * Drawn over the camera preview: darkens everything outside the scan window and outlines the
 * window. Nothing is drawn until a camera manager is set.
 */
public final class ViewfinderView extends View {
    /**
     * Semi-transparent black, so the preview outside the window stays visible but dimmed.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @Nullable
    private CameraManager cameraManager;

    public ViewfinderView(@NonNull Context context) {
        super(context);
    }

    public ViewfinderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewfinderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCameraManager(@Nullable CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    /** Redraws the viewfinder, for example when the preview restarts. */
    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (cameraManager == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        Rect frame = cameraManager.getFramingRect(width, height);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // The four bands cover everything outside the frame without overlapping: full-width strips
        // above and below, and side strips only between frame.top and frame.bottom.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels, for example a 4-pixel line at density 2. The stroke is
        // centred on the frame edge, so half of it falls inside the window.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame, paint);
    }
}

/*
 * An image that zooms with a pinch and pans with a drag. Both detectors see every touch event. The
 * scale detector keeps the running zoom in scale, limited to 1 to MAX_SCALE, and scales zoomMatrix
 * about the pinch focus by the step between the old and the new zoom. The gesture detector moves
 * the matrix by the drag distance only while zoomed. onDraw applies the matrix before the image
 * view draws, so zoom and pan sit on top of the image's own scale type.
 */
package us.zoom.uicommon.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/** Image that the user zooms with a pinch (1x to 4x) and pans with a drag while zoomed. */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    /**
     * Holds both the zoom and the pan, in view coordinates.
     */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * The zoom factor kept apart from the matrix, because the matrix also holds the pan and is not
     * read back.
     */
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(@NonNull Context context) {
        this(context, null);
    }

    public TouchImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: at scale 3 a pinch factor of 2 is clamped to 4, so the matrix is scaled
                // by 4/3.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = newScale / scale;
                scale = newScale;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Back at 1x the matrix is reset, dropping any pan, so the image returns to its
                // resting place.
                if (scale == 1f) {
                    zoomMatrix.reset();
                }
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                // At 1x a drag is not consumed here and goes to the image view's own handling.
                if (scale <= 1f) {
                    return false;
                }
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                invalidate();
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Claiming ACTION_DOWN makes the view receive the rest of the gesture; later events are
        // claimed while zoomed or when two fingers are down.
        return super.onTouchEvent(event) || scale > 1f || event.getPointerCount() > 1 || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        // Save and restore limit the matrix to the image's own drawing.
        int save = canvas.save();
        canvas.concat(zoomMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}

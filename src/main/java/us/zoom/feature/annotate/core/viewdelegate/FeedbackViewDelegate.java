/*
 * Routes touches on the annotation feedback layer into an AnnoTouchController and reports whether
 * feedback is in progress. handleTouch first feeds each event to a GestureDetector whose listener,
 * called synchronously during onTouchEvent, sets doubleTapDetected; that flag then picks whether
 * the controller gets onDoubleTouchDown or onTouchEvent. The flag is cleared before every accepted
 * event, so it only reflects the current one. refreshLayout restarts the renderer and can also
 * push the layout to the dialog callback.
 */
package us.zoom.feature.annotate.core.viewdelegate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.belrozo.zm2d.Zm2DBitmapType;
import com.belrozo.zm2d.Zm2DLayerType;
import com.belrozo.zm2d.Zm2DRenderImplement;

import us.zoom.feature.annotate.core.AnnoCallbacks;
import us.zoom.feature.annotate.core.info.AnnoInstanceKey;
import us.zoom.feature.annotate.core.inst.AnnoModuleManager;
import us.zoom.feature.annotate.core.uicallback.AnnoGestureCallback;
import us.zoom.feature.annotate.core.view.AnnoTouchController;

public class FeedbackViewDelegate extends TextureViewDelegate {

    private final AnnoTouchController feedbackHelper = new AnnoTouchController();
    private final GestureDetector gestureDetector;
    /**
     * Set by GestureListener.onDoubleTap and read right after the detector returns in handleTouch.
     */
    private boolean doubleTapDetected = false;

    public FeedbackViewDelegate(Context context, AnnoInstanceKey key) {
        super(key, Zm2DLayerType.ANNO_FEEDBACK_LAYER);
        this.gestureDetector = new GestureDetector(context, new GestureListener());
    }

    public void refreshLayout(boolean reset, ViewGroup.LayoutParams layoutParams) {
        this.runWithLock(() -> {
            Zm2DRenderImplement render = getRender();
            if(render != null) {
                render.onRenderStart();
            }
            // Layout is pushed to the dialog callback only when reset is true; the renderer start
            // happens either way, inside the same lock.
            if (reset) {
                updateFeedbackLayout(layoutParams);
            }
        });
    }

    public Bitmap getFileBitmap() {
        Zm2DRenderImplement render = getRender();
        if (render != null) {
            return render.getFileBitmap();
        }
        return null;
    }

    public Point getFileBitmapPos() {
        Zm2DRenderImplement render = getRender();
        if (render != null) {
            return render.getBitmapPos(Zm2DBitmapType.ZM2D_BITMAP_TYPE_FILE);
        }
        return null;
    }

    public boolean hasFeedback() {
        AnnoModuleManager c = getModuleManager();
        // Active pointers in the controller or the session's feedback flag each count, but neither
        // matters when no module manager exists.
        return c != null &&
                (this.feedbackHelper.hasActivePointers() || c.getSession().getViewState().isFeedbackActive());
    }

    public void startFeedback() {
        this.feedbackHelper.clearPointers();
    }

    public void stopFeedback() {
        this.feedbackHelper.flushLastTouch();
    }

    public boolean canHandlePoint(Point point) {
        AnnoModuleManager c = getModuleManager();
        // Requires view mode 3 and any point except (-1, -1); unlike
        // ContentViewDelegate.isValidPoint, (-1, 5) is accepted here.
        return c != null &&
                c.getSession().getViewState().getMode() == 3 &&
                !point.equals(-1, -1);
    }

    public boolean handleTouch(MotionEvent touchEvent) {
        AnnoModuleManager c = getModuleManager();
        // Returns false for a null event, a missing module manager or disabled touch; once past
        // this check the event is always reported as consumed.
        if (touchEvent != null && c != null && c.getSession().getViewState().isTouchEnabled()) {
            AnnoGestureCallback callback = AnnoCallbacks.getInstance().getDialogCallback();
            if (callback != null) {
                // The dialog's gesture state is reset before each accepted event is processed.
                callback.onGestureReset();
            }
            this.doubleTapDetected = false;
            GestureDetector detector = this.gestureDetector;
            if (detector != null) {
                detector.onTouchEvent(touchEvent);
            }
            if (this.doubleTapDetected) {
                this.feedbackHelper.onDoubleTouchDown(touchEvent);
            } else {
                this.feedbackHelper.onTouchEvent(touchEvent);
            }
            return true;
        }
        return false;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            FeedbackViewDelegate.this.doubleTapDetected = true;
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return true;
        }

    }

}

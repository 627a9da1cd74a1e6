/*
 * Texture view for the input feedback layer, which is where touches land. Touch events go straight
 * to inputDelegate. An undo event stops feedback, and hiding the view starts it. show makes the
 * view transparent and passes surface availability and the current layout params to the delegate.
 * Drawing paints the base bitmap only while the delegate has feedback, then the delegate's file
 * bitmap at its position.
 */
package us.zoom.feature.annotate.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.lifecycle.LifecycleOwner;

import us.zoom.feature.annotate.core.AnnoCallbacks;
import us.zoom.feature.annotate.core.uinotify.AnnoViewEvents;
import us.zoom.feature.annotate.core.viewdelegate.FeedbackViewDelegate;
import us.zoom.libtools.utils.BitmapUtils;

public class AnnoInputView extends AnnoTextureViewBase {

    protected FeedbackViewDelegate inputDelegate;

    public AnnoInputView(Context context) {
        this(context, null);
    }

    public AnnoInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void observeLifecycle(Context context) {
        // The base subscriptions stay in place, and the undo listener is added on the same
        // lifecycle owner.
        super.observeLifecycle(context);
        if (context instanceof LifecycleOwner) {
            LifecycleOwner owner = (LifecycleOwner) context;

            AnnoViewEvents events = AnnoCallbacks.getInstance().getViewNotifier();

            if (events != null) {
                events.getUndoEvent().observe(owner, o -> {
                    if (inputDelegate != null) {
                        inputDelegate.stopFeedback();
                    }
                });
            }
        }
    }

    @Override
    public void show() {
        super.show();

        setOpaque(false);

        if (inputDelegate != null) {
            // isAvailable tells the delegate whether the surface exists yet; it can be false when
            // show runs before the surface is created.
            inputDelegate.refreshLayout(isAvailable(), getLayoutParams());
        }
    }

    private void drawDelegateBitmap(Canvas canvas) {
        if (inputDelegate != null) {
            Bitmap bitmap = inputDelegate.getFileBitmap();
            Point pos = inputDelegate.getFileBitmapPos();
            if (BitmapUtils.isValid(bitmap)
                    && pos != null && inputDelegate.canHandlePoint(pos)) {
                canvas.drawBitmap(bitmap, pos.x, pos.y, null);
            }
        }
    }

    @Override
    public void drawContent(Canvas canvas) {
        if (inputDelegate != null && inputDelegate.hasFeedback()) {
            super.drawContent(canvas);
        }
        // The file bitmap is still attempted when there is no feedback, so it can appear on its
        // own.
        drawDelegateBitmap(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (inputDelegate != null) {
            // The delegate's result decides whether this view consumes the event. Without a
            // delegate this returns false, and by Android touch dispatch a false on ACTION_DOWN
            // means the rest of that gesture is not delivered to this view.
            return inputDelegate.handleTouch(event);
        }
        return false;
    }

    @Override
    public void hide() {
        super.hide();

        if (inputDelegate != null) {
            inputDelegate.startFeedback();
        }
    }

}

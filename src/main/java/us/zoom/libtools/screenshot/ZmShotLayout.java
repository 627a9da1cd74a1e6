/*
 * Acts as the capture source for a ShotController. setShotInst registers the layout as the
 * controller's wrapper view, drawShot renders the layout and its children into the controller's
 * canvas through the normal draw pass, and the layout's own size is reported as the shot size.
 */
package us.zoom.libtools.screenshot;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.screenshot.interfaces.ShotController;
import us.zoom.libtools.screenshot.interfaces.ShotWrapper;

/** Container whose content (itself and its children) a ShotController captures frame by frame. */
public class ZmShotLayout extends FrameLayout implements ShotWrapper {

    @Nullable private ShotController shotCtrl;

    public ZmShotLayout(@NonNull Context context) {
        super(context);
    }

    public ZmShotLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmShotLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawShot(Canvas canvas) {
        // draw, unlike onDraw, includes the background and all children, so the shot matches what
        // is on screen.
        draw(canvas);
    }

    /** Asks for a fresh frame of the content. */
    @Override
    public void capture() {
        // postInvalidate may be called from any thread. It only schedules a redraw; no shot is
        // taken here.
        postInvalidate();
    }

    @Override
    public void setShotInst(ShotController shotCtrl) {
        this.shotCtrl = shotCtrl;
        // Passing null only clears this layout's reference, and nothing is sent to the controller.
        if (shotCtrl != null) {
            shotCtrl.setWrapperView(this);
        }
    }

    @Override
    public int getWrapperWidth() {
        return getWidth();
    }

    @Override
    public int getWrapperHeight() {
        return getHeight();
    }

    @Override
    public Context getNullableContext() {
        return getContext();
    }
}

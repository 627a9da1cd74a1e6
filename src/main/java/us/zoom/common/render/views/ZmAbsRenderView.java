package us.zoom.common.render.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import us.zoom.common.render.units.RenderUnitArea;

/**
 * View that hosts a GL surface split into render units; the units' covers are laid over it.
 */
public abstract class ZmAbsRenderView extends FrameLayout {

    protected int mGroupIndex;
    protected final Rect mGLViewArea = new Rect();

    public ZmAbsRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmAbsRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RenderViewManager.getInstance().add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        RenderViewManager.getInstance().remove(this);
        super.onDetachedFromWindow();
    }

    public RenderUnitArea getGLViewArea() {
        return new RenderUnitArea(mGLViewArea.left, mGLViewArea.top, mGLViewArea.width(), mGLViewArea.height());
    }

    /**
     * Called on the view's thread once the GL surface has its size.
     */
    public void onGLViewSizeChanged(int width, int height) {
        mGLViewArea.set(0, 0, width, height);
    }
}

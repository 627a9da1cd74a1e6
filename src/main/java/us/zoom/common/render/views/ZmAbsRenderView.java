package us.zoom.common.render.views;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.belrozo.videobox.view.video.VideoRenderer;

import us.zoom.common.render.ZmVideoRenderer;
import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.common.render.units.ZmBaseRenderUnit;

/**
 * View that hosts a GL surface split into render units; the units' covers are laid over it.
 */
public abstract class ZmAbsRenderView extends FrameLayout implements RenderViewHost {

    protected int mGroupIndex;
    protected final Rect mGLViewArea = new Rect();
    protected int mRoundRadius;
    private GLSurfaceView mGLView;
    private ZmVideoRenderer mRenderer;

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

    /** The group index of this view's renderer, which its render units are initialised with. */
    public int getGroupIndex() {
        return mGroupIndex;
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

    protected abstract ZmBaseRenderUnit onGetKeyUnit(int groupIndex, int glViewWidth, int glViewHeight);

    /** Stops rendering; both view kinds (single, multiple) implement it. */
    public abstract void stopRunning(boolean clearRender);

    public boolean needInit() {
        return mRenderer == null;
    }

    /**
     * Adds the GL surface (translucent: 8/8/8/8 colour bits, shown through the window; else 5/6/5)
     * and its renderer; the renderer's group index becomes this view's. Call before startRunning.
     */
    public void init(@NonNull Context context, @NonNull VideoRenderer.Type type, boolean translucent,
            boolean mediaOverlay) {
        if (mRenderer != null) {
            return;
        }
        mGLView = new GLSurfaceView(context);
        mGLView.setEGLContextClientVersion(2);
        if (translucent) {
            mGLView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            mGLView.setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        } else {
            mGLView.setEGLConfigChooser(5, 6, 5, 0, 0, 0);
        }
        mGLView.setZOrderMediaOverlay(mediaOverlay);
        mRenderer = new ZmVideoRenderer(this, this, type, 0) {
            {
                ZmAbsRenderView.this.mGroupIndex = mGroupIndex;
            }

            @Override
            protected ZmBaseRenderUnit createRenderUnit(ZmAbsRenderView view, int groupIndex, int w, int h) {
                return onGetKeyUnit(groupIndex, w, h);
            }
        };
        mGLView.setRenderer(mRenderer);
        addView(mGLView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Releases the renderer (its GL resources and group index) and removes the GL surface; init
     * is needed again before the next startRunning.
     */
    public void release() {
        if (mRenderer == null) {
            return;
        }
        mRenderer.releaseRenderer();
        mRenderer = null;
        mGroupIndex = 0;
        removeView(mGLView);
        mGLView = null;
    }

    public void setRoundRadius(float radius) {
        mRoundRadius = Math.round(radius);
    }

    @NonNull
    @Override
    public GLSurfaceView getGLView() {
        return mGLView;
    }

    @Override
    public void queueEvent(@NonNull Runnable event) {
        mGLView.queueEvent(event);
    }
}

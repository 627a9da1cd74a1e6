/*
 * Multi-unit render view that drives subclass hooks from a running flag: startRunning creates
 * units for the current GL area size and runs them, size changes update them only while running,
 * and stopRunning stops them. Detach and release both stop the units and release them before the
 * base view unregisters or frees its renderer. A bound LifecycleOwner's events go to
 * onLifecycleOwnerStatusChanged.
 */
package us.zoom.common.render.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import us.zoom.common.render.units.ZmBaseRenderUnit;

/**
 * Render view whose GL area is drawn by several units; subclasses create, run, stop and release them.
 */
public abstract class ZmMultipleRenderView extends ZmAbsRenderView implements LifecycleEventObserver {

    private boolean mRunning;
    private LifecycleOwner mLifecycleOwner;

    public ZmMultipleRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRunning() {
        return mRunning;
    }

    public void startRunning() {
        if (mRunning) {
            return;
        }
        // The flag is set before the hooks run, so a nested startRunning from a hook returns at
        // once.
        mRunning = true;
        // The sizes come from mGLViewArea, which stays 0x0 until onSizeChanged has run, so units
        // created earlier get a zero size.
        onCreateDrawingUnits(mGLViewArea.width(), mGLViewArea.height());
        onRunDrawingUnits();
    }

    public void stopRunning() {
        stopRunning(false);
    }

    public void stopRunning(boolean clearRender) {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        onStopDrawingUnits(clearRender);
    }

    protected void onGLSurfaceSizeChanged(int glViewWidth, int glViewHeight) {
        onGLViewSizeChanged(glViewWidth, glViewHeight);
        // The GL area is recorded even while stopped, so the next startRunning uses the latest
        // size.
        if (mRunning) {
            onUpdateDrawingUnits(glViewWidth, glViewHeight);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        onGLSurfaceSizeChanged(w, h);
    }

    /**
     * Follows the owner's lifecycle until the view is detached.
     */
    public void bindLifecycle(@NonNull LifecycleOwner owner) {
        // Rebinding first drops the previous owner's observer, so only one owner drives the view.
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(this);
        }
        mLifecycleOwner = owner;
        owner.getLifecycle().addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(this);
            mLifecycleOwner = null;
        }
        // Stop, then release the units, then super, which unregisters the view from
        // RenderViewManager.
        stopRunning();
        onReleaseDrawingUnits();
        super.onDetachedFromWindow();
    }

    /**
     * Stops and releases the drawing units, then the renderer.
     */
    @Override
    public void release() {
        stopRunning();
        onReleaseDrawingUnits();
        // The units go first because the base release frees the renderer and resets mGroupIndex.
        super.release();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        onLifecycleOwnerStatusChanged(source, event);
    }

    protected abstract void onCreateDrawingUnits(int glViewWidth, int glViewHeight);

    protected abstract ZmBaseRenderUnit onGetKeyUnit(int groupIndex, int glViewWidth, int glViewHeight);

    protected void onLifecycleOwnerStatusChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
    }

    protected abstract void onRunDrawingUnits();

    protected abstract void onUpdateDrawingUnits(int glViewWidth, int glViewHeight);

    protected abstract void onStopDrawingUnits(boolean clearRender);

    protected abstract void onReleaseDrawingUnits();
}

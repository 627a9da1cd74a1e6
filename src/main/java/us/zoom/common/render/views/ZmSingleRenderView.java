/*
 * Single-unit render view that creates, initializes and resizes its unit from onSizeChanged,
 * queues work until the unit has a native handle, and reports each change of its derived status
 * (Released, Ready, Running) to listeners. The unit comes from onGetDrawingUnit on the first
 * positive size and is kept across later sizes; detach and release stop and release it and discard
 * queued tasks. A bound LifecycleOwner's events are forwarded to onLifecycleOwnerStatusChanged.
 */
package us.zoom.common.render.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.common.render.RenderStatus;
import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.common.render.units.ZmBaseRenderUnit;

/**
 * Render view whose GL area is drawn by one unit, created once the area has a size.
 */
public abstract class ZmSingleRenderView extends ZmAbsRenderView implements LifecycleEventObserver {

    public interface OnRenderStatusChangedListener {
        void onRenderStatusChanged(@Nullable RenderStatus oldStatus, @NonNull RenderStatus newStatus);
    }

    protected ZmBaseRenderUnit mRenderingUnit;
    private final List<Runnable> mPendingTasks = new ArrayList<>();
    private final List<OnRenderStatusChangedListener> mStatusListeners = new ArrayList<>();
    /**
     * null until the first updateRenderStatus, so the first computed status is always reported,
     * with a null old status.
     */
    private RenderStatus mRenderStatus;
    private LifecycleOwner mLifecycleOwner;

    public ZmSingleRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmSingleRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZmBaseRenderUnit getRenderingUnit() {
        return mRenderingUnit;
    }

    public void addOnRenderStatusChangedListener(@NonNull OnRenderStatusChangedListener listener) {
        mStatusListeners.add(listener);
    }

    /**
     * The status is derived from the unit each time: no unit gives Released, a running unit
     * Running, and any other unit Ready, even one not yet initialized.
     */
    private void updateRenderStatus() {
        RenderStatus status;
        if (mRenderingUnit == null) {
            status = RenderStatus.Released;
        } else if (mRenderingUnit.isInRunning()) {
            status = RenderStatus.Running;
        } else {
            status = RenderStatus.Ready;
        }
        if (status == mRenderStatus) {
            return;
        }
        RenderStatus oldStatus = mRenderStatus;
        mRenderStatus = status;
        // Listeners are notified from a copy, so one may add listeners during the callback.
        for (OnRenderStatusChangedListener listener : new ArrayList<>(mStatusListeners)) {
            listener.onRenderStatusChanged(oldStatus, status);
        }
    }

    /**
     * Runs the task now when the unit is initialized, else once it is.
     */
    public void runWhenRendererReady(@NonNull Runnable task) {
        if (mRenderingUnit != null && mRenderingUnit.isInitialized()) {
            // The status is recomputed after the task in case it started or stopped the unit.
            task.run();
            updateRenderStatus();
        } else {
            // Queued tasks wait for the first successful init in onSizeChanged; release or detach
            // discards them.
            mPendingTasks.add(task);
        }
    }

    public void stopRunning() {
        stopRunning(false);
    }

    public void stopRunning(boolean clearRender) {
        if (mRenderingUnit != null) {
            // onStopRunning and the status update run even when there is no unit.
            mRenderingUnit.stopRunning(clearRender);
        }
        onStopRunning(clearRender);
        updateRenderStatus();
    }

    /**
     * Subclasses may shrink or offset the unit inside the GL area; by default it fills the area.
     */
    protected RenderUnitArea createRenderUnitArea(@NonNull RenderUnitArea glViewArea) {
        return glViewArea;
    }

    protected void onStopRunning(boolean clearRender) {
    }

    protected void onLifecycleOwnerStatusChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
    }

    protected abstract ZmBaseRenderUnit onGetKeyUnit(int groupIndex, int glViewWidth, int glViewHeight);

    protected abstract ZmBaseRenderUnit onGetDrawingUnit(int groupIndex, int glViewWidth, int glViewHeight);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        onGLViewSizeChanged(w, h);
        // A zero or negative size only updates the recorded GL area; the unit is neither created
        // nor resized.
        if (w <= 0 || h <= 0) {
            return;
        }
        if (mRenderingUnit == null) {
            mRenderingUnit = onGetDrawingUnit(mGroupIndex, w, h);
        }
        RenderUnitArea area = createRenderUnitArea(getGLViewArea());
        // An initialized unit is moved or resized in place; otherwise init is tried, and a failed
        // init leaves the tasks queued for the next size change.
        if (mRenderingUnit.isInitialized()) {
            mRenderingUnit.updateRenderInfo(area);
            mRenderingUnit.associatedSurfaceSizeChanged(w, h);
        } else if (mRenderingUnit.init(this, area, mGroupIndex, w, h)) {
            // The stored radius is applied here because setRoundRadius only pushes it to an
            // initialized unit.
            mRenderingUnit.setRoundCorner(mRoundRadius);
            // The tasks are copied and the queue cleared before they run, so a task that calls
            // runWhenRendererReady runs at once instead of changing the list being iterated.
            List<Runnable> tasks = new ArrayList<>(mPendingTasks);
            mPendingTasks.clear();
            // Ready is reported before the tasks run and the status is checked again after, so a
            // task that starts the unit yields a second notification, Running.
            updateRenderStatus();
            for (Runnable task : tasks) {
                task.run();
            }
            updateRenderStatus();
        }
    }

    /**
     * Follows the owner's lifecycle until the view is detached.
     */
    public void bindLifecycle(@NonNull LifecycleOwner owner) {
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
        stopRunning();
        releaseRenderingUnit();
        super.onDetachedFromWindow();
    }

    private void releaseRenderingUnit() {
        if (mRenderingUnit != null) {
            mRenderingUnit.release();
            mRenderingUnit = null;
            // The unit is now null, so this reports Released.
            updateRenderStatus();
        }
        // Pending tasks are discarded even when no unit was ever created.
        mPendingTasks.clear();
    }

    /**
     * Stops and releases the unit, then the renderer.
     */
    @Override
    public void release() {
        stopRunning();
        releaseRenderingUnit();
        // The unit is released before super.release frees the renderer.
        super.release();
    }

    @Override
    public void setRoundRadius(float radius) {
        super.setRoundRadius(radius);
        if (mRenderingUnit != null && mRenderingUnit.isInitialized()) {
            mRenderingUnit.setRoundCorner(mRoundRadius);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        onLifecycleOwnerStatusChanged(source, event);
    }
}

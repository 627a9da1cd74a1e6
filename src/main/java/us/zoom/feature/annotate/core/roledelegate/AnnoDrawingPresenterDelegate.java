/*
 * Drives periodic page refreshes on the presenter side of an annotation instance. onResume starts
 * a java.util.Timer that runs RefreshTask every 200 ms. Each tick checks the view transform's
 * refresh flag and, if it is set, posts RefreshUiRunnable to the main thread, which fires the
 * view's pageLoaded event. attachCanvas and onStop turn the flag on, and onCanvasChanged publishes
 * the new canvas and turns it off. exitEditMode, also reached through refresh, cancels the timer.
 * Every timer and flag change here runs inside runWithLock, the same lock each tick takes.
 */
package us.zoom.feature.annotate.core.roledelegate;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import com.belrozo.zm2d.Zm2DLayerType;

import java.util.Timer;

import us.zoom.feature.annotate.core.AnnoCallbacks;
import us.zoom.feature.annotate.core.info.AnnoInstanceKey;
import us.zoom.feature.annotate.core.inst.AnnoModuleManager;
import us.zoom.feature.annotate.core.render.AnnoRenderModule;
import us.zoom.feature.annotate.core.uinotify.AnnoViewEvents;

public class AnnoDrawingPresenterDelegate extends AnnoDrawingViewerDelegate {
    private static final String LOG_TAG5 = "AnnoDrawingPresenterDelegate";
    /**
     * Period in milliseconds passed to Timer.schedule; the first tick runs with no delay.
     */
    private static final int REFRESH_INTERVAL = 200;
    /** @noinspection FieldCanBeLocal*/
    private Canvas canvas;
    private Timer timer;

    /**
     * Package-visible so RefreshTask can post UI work. Timer ticks run on the timer's own thread,
     * and LiveData.setValue must be called on the main thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AnnoDrawingPresenterDelegate(AnnoInstanceKey key) {
        super(key);
    }

    /**
     * Cancels any running timer first, so repeated onResume calls leave one schedule rather than
     * several.
     */
    private void startTimer(long period) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new RefreshTask(this), 0, period);
    }


    private void setRefreshEnabled(boolean enabled) {
        AnnoModuleManager inst = getModuleManager();
        if (inst == null) return;
        inst.getSession().getViewTransform().setRefreshEnabled(enabled);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    public void refreshLayer() {
        AnnoModuleManager inst = getModuleManager();
        if (inst == null) return;
        AnnoRenderModule renderModule = inst.getRenderModule();
        renderModule.getLayer(Zm2DLayerType.ANNO_CONTENT_LAYER).getZm2DRender().sendRefreshMessage();
    }


    @Override
    public void onResume() {
        super.onResume();
        runWithLock(() -> startTimer(REFRESH_INTERVAL));
    }


    @Override
    public void exitEditMode() {
        super.exitEditMode();
       runWithLock(this::stopTimer);
    }

    @Override
    public void onStop() {
        super.onStop();
       runWithLock(() -> {
            AnnoModuleManager inst = getModuleManager();
            if (inst == null) return;
            inst.getSession().getViewTransform().setRefreshEnabled(true);
        });
    }

    @Override
    public void attachCanvas(Canvas canvas) {
        runWithLock(() -> {
            AnnoDrawingPresenterDelegate.this.canvas = canvas;
            setRefreshEnabled(true);
        });
    }

    /**
     * The canvas is published only when both the view notifier and the canvas are non-null.
     * Refresh is disabled even when no module manager exists, since setRefreshEnabled then just
     * returns.
     */
    @Override
    public void onCanvasChanged(Canvas canvas) {
        runWithLock(() -> {
                    this.canvas = canvas;
                    AnnoModuleManager inst = getModuleManager();
                    if (inst != null) {
                        AnnoViewEvents viewNotifier = AnnoCallbacks.getInstance().getViewNotifier();
                        if (viewNotifier != null && this.canvas != null) {
                            viewNotifier.getCanvasData().setValue(this.canvas);
                        }
                    }
                    setRefreshEnabled(false);
                }
        );
    }
}

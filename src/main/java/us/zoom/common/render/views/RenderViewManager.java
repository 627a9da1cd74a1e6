/*
 * Singleton list of attached render views, filled and emptied by ZmAbsRenderView on window attach
 * and detach. releaseAll stops each view without clearing its render and without unregistering it,
 * so stopped views stay listed until they are detached.
 */
package us.zoom.common.render.views;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** Registry of the render views attached to a window; releaseAll stops their rendering. */
public class RenderViewManager {
    private static final RenderViewManager INSTANCE = new RenderViewManager();

    private final List<ZmAbsRenderView> views = new ArrayList<>();

    @NonNull
    public static RenderViewManager getInstance() {
        return INSTANCE;
    }

    synchronized void add(@NonNull ZmAbsRenderView view) {
        if (!views.contains(view)) views.add(view);
    }

    synchronized void remove(@NonNull ZmAbsRenderView view) {
        views.remove(view);
    }

    /**
     * The list is copied under the lock and the views are stopped outside it, so no view's stop
     * logic runs while this manager's monitor is held.
     */
    public void releaseAll() {
        List<ZmAbsRenderView> copy;
        synchronized (this) {
            copy = new ArrayList<>(views);
        }
        for (ZmAbsRenderView view : copy) {
            if (view instanceof ZmSingleRenderView) {
                ((ZmSingleRenderView) view).stopRunning();
            } else if (view instanceof ZmMultipleRenderView) {
                ((ZmMultipleRenderView) view).stopRunning();
            }
        }
    }
}

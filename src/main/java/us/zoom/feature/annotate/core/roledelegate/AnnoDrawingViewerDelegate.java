package us.zoom.feature.annotate.core.roledelegate;

import android.graphics.Canvas;

import com.belrozo.zm2d.Zm2DLayerType;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.annotate.core.AnnoCallbacks;
import us.zoom.feature.annotate.core.info.AnnoDrawConfig;
import us.zoom.feature.annotate.core.info.AnnoInstanceKey;
import us.zoom.feature.annotate.core.inst.AnnoModule;
import us.zoom.feature.annotate.core.inst.AnnoModuleManager;
import us.zoom.feature.annotate.core.render.AnnoRenderModule;
import us.zoom.feature.annotate.core.uinotify.AnnoViewEvents;

/**
 * Viewer-side delegate. Its canvas, resume, stop and layer hooks do nothing; the presenter
 * subclass overrides them.
 */
public class AnnoDrawingViewerDelegate extends AnnoModule {

    private static final String LOG_TAG = "AnnoDrawingViewerDelegate";

    public AnnoDrawingViewerDelegate(AnnoInstanceKey key) {
        super(key);
    }

    /**
     * A refresh on this role only leaves edit mode.
     */
    @Override
    public void refresh() {
        exitEditMode();
    }

    public void exitEditMode() {
        runWithLock(() -> {
            AnnoModuleManager inst = getModuleManager();
            if (inst == null) return;
            inst.dispatchInfo(info -> info.setEditMode(false));
        });
    }

    /**
     * Screen-share drawings are never reset. A missing module manager does not stop the reset.
     * onStop runs last; on the presenter it re-enables refresh.
     */
    public void resetAnnotation() {
        AnnoModuleManager inst = getModuleManager();
        if (inst != null) {
            if (inst.getSession().getDrawConfig().drawType() == AnnoDrawConfig.AnnoDrawType.SHAER_SCREEN) return;
        }
        AnnoViewEvents viewNotifier = AnnoCallbacks.getInstance().getViewNotifier();
        if (viewNotifier != null) {
            viewNotifier.getPageRefresh().setValue(null);
        }
        onStop();
    }


    /**
     * Unlike exitEditMode, this dispatch does not go through runWithLock.
     */
    public void setEditMode(boolean bEidt) {
        Logger2.info(LOG_TAG, "setEditModel bEidt=%s", bEidt);
        AnnoModuleManager inst = getModuleManager();
        if (inst == null) return;
        inst.dispatchInfo(info -> info.setEditMode(bEidt));
    }

    /**
     * Mode 3 (feedback) is only recorded. Other modes set the feedback bitmap position to (-1, -1),
     * refresh that layer, and then record the mode.
     */
    public void setAnnoMode(int annoMode) {
        AnnoModuleManager inst = getModuleManager();
        if (inst == null) return;
        // mode 3 leaves the feedback layer untouched
        if (annoMode == 3){
            inst.dispatchInfo(info -> info.setAnnoMode(annoMode));
            return;
        }
        AnnoRenderModule renderModule = inst.getRenderModule();
        // The position is set before the refresh message below, so the refresh draws with the
        // reset position.
        renderModule.getLayer(Zm2DLayerType.ANNO_FEEDBACK_LAYER).getZm2DRender().setFileBitmapPos(-1, -1);
        inst.getRenderModule().getLayer(Zm2DLayerType.ANNO_FEEDBACK_LAYER).getZm2DRender().sendRefreshMessage();
        inst.dispatchInfo(info -> info.setAnnoMode(annoMode));
    }

    public void onCanvasChanged(Canvas canvas) {
        // do nothing here, since only presenter side need care changed canvas
    }

    public void attachCanvas(Canvas canvas) {
        // do nothing here, since only presenter side need care canvas
    }

    public void refreshLayer() {
        // do nothing here, since only presenter side need refresh layer
    }

    // need override method
    public void onResume() {
        // do nothing here, since only presenter side need care this event
    }

    // need override method
    public void onStop() {
        // do nothing here, since only presenter side need care this event
    }

    // Members its callers use (its piece holding them is missing)

    /**
     * Records the selected tool in the view state, as setEditMode and setAnnoMode record theirs.
     * The view state's zoomLevel is where the tool lives: AnnoRenderModule.isFileBitmapVisible
     * compares it with AnnoToolType.ANNO_TOOL_TYPE_SPOTLIGHT.ordinal(), and nothing else sets it.
     */
    public void setToolType(int type) {
        AnnoModuleManager inst = getModuleManager();
        if (inst == null) return;
        inst.dispatchInfo(info -> info.setZoomLevel(type));
    }
}

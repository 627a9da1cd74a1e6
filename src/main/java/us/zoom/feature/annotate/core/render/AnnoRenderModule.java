/*
 * Owns the three render layers of one annotation instance: feedback, animation and content. All
 * three share a single LayerDataProvider that reads the session's render info, view state and draw
 * config. Callers start a layer with render, which first registers a listener and then starts the
 * layer under the instance lock. refresh reverses this for every layer by unregistering all
 * listeners before stopping rendering. Native handles are exposed as an array in feedback,
 * animation, content order, or as a named record.
 */
package us.zoom.feature.annotate.core.render;

import android.graphics.Rect;

import com.belrozo.annotate.AnnoToolType;
import com.belrozo.zm2d.IZm2DDataProvider;
import com.belrozo.zm2d.Zm2DLayerType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import us.zoom.feature.annotate.core.AnnoLockPool;
import us.zoom.feature.annotate.core.info.AnnoDrawConfig;
import us.zoom.feature.annotate.core.info.AnnoInstanceEntry;
import us.zoom.feature.annotate.core.info.AnnoRenderInfo;
import us.zoom.feature.annotate.core.inst.AnnoModule;

public class AnnoRenderModule extends AnnoModule {
    private final AnnoRenderLayer feedbackLayer;
    private final AnnoRenderLayer animationLayer;
    private final AnnoRenderLayer contentLayer;


    /**
     * Field order here is content, feedback, animation. This differs from the feedback, animation,
     * content order used by getNativeHandles.
     */
    public record LayerHandles(long contentHandle,
                                      long feedbackHandle, long animationHandle){}

    public AnnoRenderModule(AnnoInstanceEntry annoInstanceConfig) {
        super(annoInstanceConfig.getInstanceKey());
        // One provider serves all three layers, so screen rect, transform and ready state are
        // shared across them.
        LayerDataProvider dataProvider = new LayerDataProvider(annoInstanceConfig);

        // Every layer receives the feedback resource id, but only the feedback layer uses it, when
        // its constructor configures the file bitmap.
        feedbackLayer = new AnnoRenderLayer(
                Zm2DLayerType.ANNO_FEEDBACK_LAYER,
                dataProvider,
                annoInstanceConfig.getInstanceKey(),
                annoInstanceConfig.getDrawConfig().feedbackResId()
        );

        animationLayer = new AnnoRenderLayer(
                Zm2DLayerType.ANNO_ANIMATION_LAYER,
                dataProvider,
                annoInstanceConfig.getInstanceKey(),
                annoInstanceConfig.getDrawConfig().feedbackResId()
        );

        contentLayer = new AnnoRenderLayer(
                Zm2DLayerType.ANNO_CONTENT_LAYER,
                dataProvider,
                annoInstanceConfig.getInstanceKey(),
                annoInstanceConfig.getDrawConfig().feedbackResId()
        );
    }

    /**
     * Builds a new list on each call, in fixed order: feedback, animation, content.
     */
    private List<AnnoRenderLayer> getLayers() {
        List<AnnoRenderLayer> layers = new ArrayList<>();
        layers.add(feedbackLayer);
        layers.add(animationLayer);
        layers.add(contentLayer);
        return layers;
    }

    public void registerListener(Zm2DLayerType layerType, AnnoRenderLayer.RenderListener listener) {
        getLayer(layerType).getZm2DRender().registerLister(listener);
    }

    @Override
    public void refresh() {
        // Listeners are detached first, so no listener is still registered when the layers receive
        // their stop calls.
        unregisterListeners();
        stopRender();
    }

    /**
     * Array index 0 is the feedback layer, 1 is animation and 2 is content, following getLayers.
     */
    public long[] getNativeHandles() {
        return getLayers().stream().mapToLong(AnnoRenderLayer::getNativeHandle).toArray();
    }

    public LayerHandles getLayerHandles() {
        return new LayerHandles(
                contentLayer.getNativeHandle(),
                feedbackLayer.getNativeHandle(),
                animationLayer.getNativeHandle()
        );
    }

    /**
     * Stops all three layers in getLayers order while holding the instance lock.
     */
    public void stopRender() {
        runWithLock(() -> getLayers().forEach(new StopRenderConsumer(this)));
    }

    /**
     * The counterpart of refresh for one layer: registers the listener, then starts the layer under
     * the instance lock.
     */
    public void render(Zm2DLayerType layerType, AnnoRenderLayer.RenderListener listener) {
        registerListener(layerType, listener);
        runWithLock(() -> getLayer(layerType).getZm2DRender().onRenderStart());
    }

    /**
     * Runs without the instance lock, unlike stopRender. The cast is redundant because the element
     * type is already AnnoRenderLayer.
     */
    public void unregisterListeners() {
        getLayers().forEach(new Consumer<AnnoRenderLayer>() {
            @Override
            public void accept(AnnoRenderLayer l) {
                AnnoRenderLayer renderLayer = (AnnoRenderLayer) l;
                renderLayer.getZm2DRender().unregisterListener();
            }
        });
    }

    /**
     * Answers zm2d's queries from the live session entry, so each call reflects the state at that
     * moment.
     */
    private static class LayerDataProvider implements IZm2DDataProvider {
        private final AnnoInstanceEntry annoConfig;

        public LayerDataProvider(AnnoInstanceEntry annoConfig) {
            this.annoConfig = annoConfig;
        }

        @Override
        public Rect getScreenRect() {
            return annoConfig.getRenderInfo().getContentRect();
        }

        @Override
        public boolean isAnyCanvasDestory() {
            // Reports the view state's locked flag as the canvas-destroyed answer.
            return annoConfig.getViewState().isLocked();
        }

        @Override
        public boolean isFileBitmapVisible() {
            // True only when the zoom level equals the ordinal of ANNO_TOOL_TYPE_SPOTLIGHT.
            return annoConfig.getViewState().getZoomLevel() == AnnoToolType.ANNO_TOOL_TYPE_SPOTLIGHT.ordinal();
        }

        @Override
        public boolean isPresenter() {
            return annoConfig.getDrawConfig().presenter();
        }

        @Override
        public boolean isRenderOpaque(Zm2DLayerType layerType) {
            // Opaque only for the content layer and only when the draw type is OLD_WB. The
            // feedback and animation layers always report false.
            boolean layerMatch = layerType == Zm2DLayerType.ANNO_CONTENT_LAYER;
            boolean imageTypeOld = annoConfig.getDrawConfig().drawType() == AnnoDrawConfig.AnnoDrawType.OLD_WB;
            return layerMatch && imageTypeOld;
        }

        @Override
        public boolean isRotateScreen() {
            // Always false, whatever the device orientation.
            return false;
        }

        @Override
        public void onContentUpdated() {
            // Marks the view as ready under the instance lock whenever zm2d reports a content
            // update.
            runWithLock(() ->
                    annoConfig.getViewState().setReady(true));
        }

        @Override
        public void runWithLock(Runnable runnable) {
            AnnoLockPool.getInstance().runLocked(annoConfig.getInstanceKey(), runnable);
        }

        @Override
        public void setTransform(float scaleX, float skewX, float transX, float skewY, float scaleY, float transY) {
            // The six values are the first two rows of a 2D affine matrix in row-major order. They
            // are stored as one Transform in the session's render info.
            annoConfig.getRenderInfo().setTransform(new AnnoRenderInfo.Transform(scaleX, skewX, transX, skewY, scaleY, transY));
        }
    }

    /**
     * Any type other than content or feedback, including null, maps to the animation layer.
     */
    public AnnoRenderLayer getLayer(Zm2DLayerType layerType) {
        Zm2DLayerType tempType = layerType;
        if (tempType == Zm2DLayerType.ANNO_CONTENT_LAYER) {
            return contentLayer;
        } else if (tempType == Zm2DLayerType.ANNO_FEEDBACK_LAYER) {
            return feedbackLayer;
        } else {
            return animationLayer;
        }
    }
}

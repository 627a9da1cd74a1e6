/*
 * Connects one zm2d render layer to an annotation instance. The constructor passes the shared data
 * provider and the layer type to the zm2d sink. It then sets up the layer's bitmap under that
 * instance's lock: the feedback layer gets a file bitmap from the given image id, the content
 * layer gets a name-tag bitmap, and other layer types get none. getInstConfig returns the stored
 * key, so the AnnoInstHost helpers lock on the same instance.
 */
package us.zoom.feature.annotate.core.render;

import android.graphics.Canvas;

import com.belrozo.zm2d.IZm2DDataProvider;
import com.belrozo.zm2d.Zm2DLayerType;
import com.belrozo.zm2d.Zm2DRenderEventSink;
import com.belrozo.zm2d.Zm2DRenderImplement;

import us.zoom.feature.annotate.core.AnnoLockPool;
import us.zoom.feature.annotate.core.info.AnnoInstanceKey;
import us.zoom.feature.annotate.core.inst.AnnoInstHost;

public class AnnoRenderLayer extends Zm2DRenderEventSink implements AnnoInstHost {
    private final AnnoInstanceKey annoInfo;

    public AnnoRenderLayer(Zm2DLayerType layerType,
                           IZm2DDataProvider zm2DDataProvider,
                           AnnoInstanceKey annoInstanceConfig,
                           int feedbackImageId
    ) {
        super(zm2DDataProvider, layerType);

        this.annoInfo = annoInstanceConfig;
        // Locks on the constructor argument rather than through getInstConfig, although both refer
        // to the same key once annoInfo has been assigned above.
        AnnoLockPool.getInstance().runLocked(annoInstanceConfig, () -> {
            if (layerType == Zm2DLayerType.ANNO_FEEDBACK_LAYER) {
                getZm2DRender().configFileBitmap(feedbackImageId);
            } else if (layerType == Zm2DLayerType.ANNO_CONTENT_LAYER) {
                getZm2DRender().configNameTagBitmap();
            }
        });
    }
    
    /**
     * Render-implement listener that also supplies and receives the canvas for a given instance
     * key.
     */
    public interface RenderListener extends Zm2DRenderImplement.IZm2DRenderImplementListener {
        Canvas createCanvas(AnnoInstanceKey instConfig);

        void onCanvasReady(AnnoInstanceKey instConfig, Canvas canvas);
    }

    @Override
    public AnnoInstanceKey getInstConfig() {
        return annoInfo;
    }
}

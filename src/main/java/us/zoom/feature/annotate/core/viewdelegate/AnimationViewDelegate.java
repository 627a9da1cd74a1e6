/*
 * Drives the annotation animation layer by checking its visibility in the render module and
 * starting its renderer, both reached through the instance's module manager.
 */
package us.zoom.feature.annotate.core.viewdelegate;

import com.belrozo.zm2d.Zm2DLayerType;
import com.belrozo.zm2d.Zm2DRenderImplement;

import us.zoom.feature.annotate.core.info.AnnoInstanceKey;
import us.zoom.feature.annotate.core.inst.AnnoModuleManager;

public class AnimationViewDelegate extends TextureViewDelegate {
    
    public AnimationViewDelegate(AnnoInstanceKey key) {
        super(key, Zm2DLayerType.ANNO_ANIMATION_LAYER);
    }

    /**
     * Returns false when no module manager is attached; otherwise asks the render module's layer
     * for this delegate's layer type.
     */
    public boolean isLayerVisible2() {
        AnnoModuleManager c = getModuleManager();
        if (c != null) {
            return c.getRenderModule().getLayer(this.layerType)
                    .isLayerVisible();
        }
        return false;
    }


    public void startRender() {
        runWithLock(() -> {
            Zm2DRenderImplement render = getRender();
            if(render != null) {
                render.onRenderStart();
            }
        });
    }

}

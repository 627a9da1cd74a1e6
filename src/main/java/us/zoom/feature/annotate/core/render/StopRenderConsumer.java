/*
 * Stops rendering on each layer it is applied to. AnnoRenderModule.stopRender applies it to all
 * three layers while holding the instance lock.
 */
package us.zoom.feature.annotate.core.render;

import java.util.function.Consumer;

class StopRenderConsumer implements Consumer<AnnoRenderLayer> {
    final AnnoRenderModule renderModule;

    StopRenderConsumer(AnnoRenderModule renderModule) {
        this.renderModule = renderModule;
    }

    @Override
    public void accept(AnnoRenderLayer l) {
        AnnoRenderLayer renderLayer = l;
        renderLayer.getZm2DRender().onRenderStop();
    }
}

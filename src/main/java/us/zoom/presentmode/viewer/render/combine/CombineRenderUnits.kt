package us.zoom.presentmode.viewer.render.combine

import us.zoom.common.render.units.RenderUnit
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.presentmode.common.api.provider.RenderProvider

/**
 * The render units that the present mode viewer combines on its render view, one handle per unit.
 */
sealed class CombineRenderUnits {

    abstract fun getRenderUnit(): RenderUnit?

    /**
     * The extension unit over the share content: made by the share render factory, which follows
     * the share source set here.
     */
    class ExtensionRenderHandle(
        private val factory: RenderProvider.ShareRenderFactory,
        private val renderUnit: ZmBaseRenderUnit
    ) : CombineRenderUnits() {

        override fun getRenderUnit(): RenderUnit = renderUnit

        fun setShareSourceId(shareSourceId: Long) {
            factory.setShareSource(shareSourceId)
        }

        /** Redraws the unit and its extensions. */
        fun refresh() {
            renderUnit.updateUnit()
        }
    }
}

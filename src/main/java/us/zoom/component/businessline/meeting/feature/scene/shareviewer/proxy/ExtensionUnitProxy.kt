/*
 * Supplies a share-extension render unit with a watermark extension, and lets the render provider
 * point it at a share source and refresh its extensions. Creation, layout and release come from
 * the base proxy. setShareSource and start act only after createUnit has produced a unit and do
 * nothing before that.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy

import us.zoom.common.render.units.RenderUnitArea
import us.zoom.common.render.views.ZmAbsRenderView
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.extension.ShareExtensionUnit
import us.zoom.component.businessline.meeting.render.extension.WatermarkRenderUnitExtension
import us.zoom.core.helper.Logger2
import us.zoom.presentmode.common.api.provider.RenderProvider

class ExtensionUnitProxy : BaseRenderUnitProxy<ShareExtensionUnit>(),
    RenderProvider.ShareRenderFactory {

    companion object {

        private const val LOG_TAG = "ZmExtensionUnitProxy"
    }
    override fun createRenderUnit(
        confInstType: Int,
        groupIndex: Int,
        zIndex: Int,
        screenSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        offSet: Pair<Int, Int>,
    ): ShareExtensionUnit {
        Logger2.info(LOG_TAG, "[createRenderUnit]")
        // The z-index doubles as the unit index.
        return ShareExtensionUnit(unitIndex = zIndex).apply {
            addExtension(WatermarkRenderUnitExtension(1))
        }
    }

    override fun startRenderUnit(
        unit: ShareExtensionUnit,
        confInstType: Int,
        userId: Long,
        streamId: Long,
    ) {
        Logger2.info(LOG_TAG, "[startRunning]")
        // The user id and stream id are not used; this unit only needs to be started.
        unit.startRunning()
    }

    override fun bindRenderUnit(
        attachView: Any?,
        unit: ShareExtensionUnit,
        confInstType: Int,
        groupIndex: Int,
        zIndex: Int,
        screenSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        offSet: Pair<Int, Int>,
    ) {
        (attachView as? ZmAbsRenderView)?.run {
            // Runs only when attachView is a ZmAbsRenderView; otherwise the unit is cached without
            // being initialised.
            unit.init(
                this,
                RenderUnitArea(
                    offSet.first, offSet.second, unitSize.first, unitSize.second
                ),
                groupIndex,
                screenSize.first,
                screenSize.second
            )
        }
    }



    override fun setShareSource(shareSourceId: Long) {
        Logger2.info(LOG_TAG, "[updateRelativeShareSourceId] shareSourceId:$shareSourceId")
        // With no unit the id is dropped, not kept for a later unit.
        getRenderUnit()?.updateRelativeShareSourceId(shareSourceId)

    }

    override fun start() {
        Logger2.info(LOG_TAG, "[refreshExtension]")
        // Re-runs the unit's extensions rather than starting a stream.
        getRenderUnit()?.updateExtensions()
    }


}

/*
 * Supplies the render unit that draws a shared-screen stream, and lets the render provider move or
 * scale the destination area inside it. The base proxy turns the share source into a user id and a
 * stream id. startRenderUnit packs these into a ShareStreamID together with the conference
 * instance info.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy

import us.zoom.common.render.units.RenderUnitArea
import us.zoom.common.render.views.ZmAbsRenderView
import us.zoom.component.businessline.meeting.render.ShareStreamID
import us.zoom.component.businessline.meeting.render.unit.ShareStreamRenderUnit
import us.zoom.component.sdk.meetingsdk.utils.getConfInstInfo
import us.zoom.core.helper.Logger2
import us.zoom.presentmode.common.api.provider.RenderProvider

class ShareContentUnitProxy : BaseRenderUnitProxy<ShareStreamRenderUnit>(),
    RenderProvider.DestAreaRenderFactory {

    companion object {

        private const val LOG_TAG = "ZmShareContentUnitProxy"
    }

    override fun createRenderUnit(
        confInstType: Int,
        groupIndex: Int,
        zIndex: Int,
        screenSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        offSet: Pair<Int, Int>,
    ): ShareStreamRenderUnit {

        // The z-index doubles as the unit index; the position and sizes are applied later in
        // bindRenderUnit.
        return ShareStreamRenderUnit(unitIndex = zIndex)
    }

    override fun changeDestArea(left: Int, top: Int, scaleWidth: Int, scaleHeight: Int) {
        Logger2.info(
            LOG_TAG,
            "[changeDestArea] offset:($left,$top), size:($scaleWidth,$scaleHeight)"
        )
        // Ignored when no unit has been created yet, and the area is not stored for later.
        getRenderUnit()?.changeDestArea2(left, top, scaleWidth, scaleHeight)

    }

    override fun bindRenderUnit(
        attachView: Any?,
        unit: ShareStreamRenderUnit,
        confInstType: Int,
        groupIndex: Int,
        zIndex: Int,
        screenSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        offSet: Pair<Int, Int>,
    ) {

        (attachView as? ZmAbsRenderView)?.run {
            // Skipped when attachView is not a ZmAbsRenderView, which leaves the unit
            // uninitialised.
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

    override fun startRenderUnit(
        unit: ShareStreamRenderUnit,
        confInstType: Int,
        userId: Long,
        streamId: Long,
    ) {
        // For the sentinel source id, both ids arrive here as 0.
        unit.startStream(
            ShareStreamID(
                getConfInstInfo(confInstType), userId, streamId
            )
        )
    }

}

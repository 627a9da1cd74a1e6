/*
 * Supplies the render unit that shows a participant's video. Each unit gets a video-unit extension
 * and a background that is either transparent or a fixed gray. The nested unit class forces the
 * avatar when the user has no display name. Only the user id reaches the stream, because the video
 * stream id is built from the conference instance info and the user alone.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy

import android.content.Context
import android.graphics.Color
import us.zoom.common.render.views.ZmAbsRenderView
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.extension.ZmVideoUnitExtension
import us.zoom.component.businessline.meeting.render.VideoStreamID
import us.zoom.component.businessline.meeting.render.unit.ZmVideoStreamRenderUnit
import us.zoom.component.businessline.meeting.utils.MeetingFeatureUtil
import us.zoom.component.businessline.meeting.utils.NameTagVisibilityHelper
import us.zoom.component.sdk.meetingsdk.utils.getConfInstInfo
import us.zoom.common.render.units.RenderUnitArea
import us.zoom.presentmode.common.api.provider.RenderProvider
import us.zoom.videomeetings.R

class VideoContentUnitProxy : BaseRenderUnitProxy<ZmVideoStreamRenderUnit>(),
    RenderProvider.ContentRenderFactory {

    companion object {

        private const val LOG_TAG = "ZmVideoContentUnitProxy"
    }

    /**
     * Unit subclass used for every unit this proxy creates.
     */
    class VideoContentRenderUnit(zIndex: Int) : ZmVideoStreamRenderUnit(unitIndex = zIndex) {
        override fun showAvatarOnRender(): Boolean {
            // When the user info is missing or has no display name the avatar is always shown;
            // only with a display name does the base rule decide.
            val uset = NameTagVisibilityHelper.getUserInfoOfUnit(this)
            return if (uset?.let(MeetingFeatureUtil::hasDisplayName) == true) {
                super.showAvatarOnRender()
            } else {
                true
            }
        }

        override fun getA11yMode(): Int {
            // Fixed accessibility mode for every unit of this class.
            return 2
        }
    }

    override fun createRenderUnit(
        confInstType: Int,
        groupIndex: Int,
        zIndex: Int,
        screenSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        offSet: Pair<Int, Int>,
    ): ZmVideoStreamRenderUnit {
        return VideoContentRenderUnit(zIndex).apply {
            addExtension(ZmVideoUnitExtension())
        }
    }

    override fun prepareUnit(
        unit: ZmVideoStreamRenderUnit,
        context: Context,
        isBgTransparent: Boolean,
    ) {
        // Transparent mode clears both the unit colour and the renderer background; otherwise the
        // gray colour is used and the renderer background is kept.
        unit.setBackgroundColor(
            if (isBgTransparent) Color.TRANSPARENT else context.getColor(R.color.zm_v1_gray_2150)
        )
        unit.removeRendererBackground = isBgTransparent

    }


    override fun startRenderUnit(
        unit: ZmVideoStreamRenderUnit,
        confInstType: Int,
        userId: Long,
        streamId: Long,
    ) {
        // streamId is not used, so sourceId 7 from the base proxy yields a VideoStreamID for user
        // 7.
        unit.startStreamRender(VideoStreamID(getConfInstInfo(confInstType), userId))
    }

    override fun bindRenderUnit(
        attachView: Any?,
        unit: ZmVideoStreamRenderUnit,
        confInstType: Int,
        groupIndex: Int,
        zIndex: Int,
        screenSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        offSet: Pair<Int, Int>,
    ) {
        (attachView as? ZmAbsRenderView)?.run {
            // Only a ZmAbsRenderView is bound; any other attachView leaves the unit uninitialised.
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


}

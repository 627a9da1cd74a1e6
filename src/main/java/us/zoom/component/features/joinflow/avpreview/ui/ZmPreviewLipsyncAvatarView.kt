/*
 * Lipsync avatar view for the join-flow preview that hands all render-unit work to the current
 * preview API. Starting and stopping a unit map to subscribe and unsubscribe on that API, and it
 * builds the drawing and key units for each group at the given size. With no API, start and stop
 * return false and both unit getters return an error unit.
 */
package us.zoom.component.features.joinflow.avpreview.ui

import android.content.Context
import android.util.AttributeSet
import us.zoom.common.render.error.ErrorRenderUnit
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.component.features.joinflow.JoinFlowManager
import us.zoom.feature.video.view.ZmLipsyncAvatarView

class ZmPreviewLipsyncAvatarView(
    context: Context,
    attrs: AttributeSet? = null
) : ZmLipsyncAvatarView(context, attrs) {

    companion object {
        private const val TAG = "ZmPreviewLipsyncAvatarView"
    }

    override fun shouldStartUnit(unit: ZmBaseRenderUnit): Boolean {
        // currentApi is read again on every call, so an API set or cleared later takes effect
        // here.
        return JoinFlowManager.currentApi?.avPreviewApi?.subscribeAvatar(unit)
            ?: false
    }

    override fun shouldStopUnit(unit: ZmBaseRenderUnit): Boolean {
        return JoinFlowManager.currentApi?.avPreviewApi?.unsubscribeAvatar(unit)
            ?: false
    }

    override fun onGetDrawingUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        return JoinFlowManager.currentApi?.avPreviewApi?.getLipsyncAvatarDrawingUnit(
            groupIndex,
            width,
            height
        ) ?: ErrorRenderUnit()
    }

    override fun onGetKeyUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        return JoinFlowManager.currentApi?.avPreviewApi?.getLipsyncAvatarKeyUnit(
            groupIndex,
            width,
            height
        ) ?: ErrorRenderUnit()
    }
}

/*
 * Supplies an avatar preview view that draws with a LipsyncAvatarRenderUnit and keys with a
 * KeyRenderUnit. The inherited start and stop hooks act only when the unit is a
 * LipsyncAvatarRenderUnit and return that unit's result; for any other unit type they return
 * false.
 */
package us.zoom.component.businessline.meeting.render.view

import android.content.Context
import android.util.AttributeSet
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.component.businessline.meeting.render.KeyRenderUnit
import us.zoom.component.businessline.meeting.render.unit.LipsyncAvatarRenderUnit
import us.zoom.feature.video.view.ZmLipsyncAvatarView

class ZmPreviewLipsyncAvatarRenderView : ZmLipsyncAvatarView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onGetDrawingUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit =
        LipsyncAvatarRenderUnit(true)

    override fun onGetKeyUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        return KeyRenderUnit()
    }

    /**
     * The answer is whatever startAvatarRunning reports, so a refused start reads the same as a
     * foreign unit type.
     */
    override fun shouldStartUnit(unit: ZmBaseRenderUnit): Boolean {
        return when (unit) {
            is LipsyncAvatarRenderUnit -> {
                unit.startAvatarRunning()
            }
            else -> return false
        }
    }

    /**
     * Passes true to stopRunning, the same argument ZmPreviewCameraView uses when it unsubscribes
     * its camera unit.
     */
    override fun shouldStopUnit(unit: ZmBaseRenderUnit): Boolean {
        return when (unit) {
            is LipsyncAvatarRenderUnit -> {
                unit.stopRunning(true)
            }

            else -> false
        }
    }

    companion object {
        private const val TAG = "ZmPreviewLipsyncAvatarRenderView"
    }
}

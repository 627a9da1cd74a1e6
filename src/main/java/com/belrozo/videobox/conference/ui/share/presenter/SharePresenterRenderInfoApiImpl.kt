/*
 * Creates and manages render units for camera sharing. A full render unit is a
 * ShareCameraRenderUnit and a preview unit is a KeyGroupRenderUnit. Bind, release and update act
 * only on ShareCameraRenderUnit. They return false for preview units, other unit types or null,
 * and do nothing else.
 */
package com.belrozo.videobox.conference.ui.share.presenter

import com.belrozo.videobox.video.units.ShareCameraRenderUnit
import us.zoom.common.meeting.render.units.KeyGroupRenderUnit
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.feature.shareout.api.ShareRenderApi

class SharePresenterRenderInfoApiImpl: ShareRenderApi {

    companion object {
        private const val TAG = "SharePresenterRenderInfoApiImpl"
    }

    override fun createRenderUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        return ShareCameraRenderUnit(groupIndex, width, height)
    }

    override fun createPreviewUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        return KeyGroupRenderUnit(groupIndex, width, height)
    }

    override fun bindCamera(unit: ZmBaseRenderUnit?, cameraId: String): Boolean {
        if (unit is ShareCameraRenderUnit) {
            // The bind result is the unit's own accepts check for this camera id.
            return unit.accepts(cameraId)
        }
        return false
    }

    override fun releaseRenderUnit(unit: ZmBaseRenderUnit?): Boolean {
        if (unit is ShareCameraRenderUnit) {
            // The unit is stopped with true before release is reported as done.
            unit.stopRunning(true)
            return true
        }
        return false
    }

    override fun updateRenderUnit(unit: ZmBaseRenderUnit?, action: Int): Boolean {
        if (unit is ShareCameraRenderUnit) {
            // Forwards the action value as a rotation change to the unit.
            unit.onMyVideoRotationChanged(action)
            return true
        }
        return false
    }
}

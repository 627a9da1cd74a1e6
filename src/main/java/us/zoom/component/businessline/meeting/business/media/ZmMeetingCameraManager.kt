package us.zoom.component.businessline.meeting.business.media

import us.zoom.component.businessline.meeting.business.camera.SingleCameraMgr
import us.zoom.core.helper.Logger2

/**
 * Camera part of ZmMeetingMediaManager: enable marks the camera as usable for this meeting, and
 * the media manager's init then picks the camera through the biz center's SingleCameraMgr.
 */
internal class ZmMeetingCameraManager(private val cameraMgr: SingleCameraMgr) {

    private var enabled = false

    fun enable(enabled: Boolean) {
        this.enabled = enabled
    }

    fun init() {
        Logger2.info(TAG, "init, enabled=$enabled")
        if (enabled) {
            cameraMgr.initCamera()
        }
    }

    fun release() {
        enabled = false
    }

    companion object {
        private const val TAG = "ZmMeetingCameraManager"
    }
}

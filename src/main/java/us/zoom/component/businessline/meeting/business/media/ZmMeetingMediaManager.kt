package us.zoom.component.businessline.meeting.business.media

import us.zoom.component.businessline.meeting.business.camera.SingleCameraMgr

/**
 * Media of the meeting process, reached through ZmMeetingDIContainer.getMediaManager(). The
 * lifecycle manager enables the camera while joining, calls init once the meeting status sink is
 * observed and release when the meeting is torn down.
 */
internal class ZmMeetingMediaManager(cameraMgr: SingleCameraMgr) {

    private val cameraManager = ZmMeetingCameraManager(cameraMgr)

    fun getCameraManager(): ZmMeetingCameraManager = cameraManager

    fun init() {
        cameraManager.init()
    }

    fun release() {
        cameraManager.release()
    }
}

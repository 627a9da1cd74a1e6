package us.zoom.common.ps.singlecamera

import com.belrozo.nydus.camera.ZMCameraMgr
import us.zoom.common.capture.data.CameraDataSource
import us.zoom.libtools.utils.StringUtils

class ZmPSSingleCameraMgr {

    /**
     * The camera the user selected, else the platform default; empty when neither is known.
     */
    fun getCameraId(): String {
        val selected = CameraDataSource.getInstance().userSelectedCamera
        if (!selected.isNullOrEmpty()) {
            return selected
        }
        return StringUtils.safeString(ZMCameraMgr.getDefaultCameraId())
    }
}

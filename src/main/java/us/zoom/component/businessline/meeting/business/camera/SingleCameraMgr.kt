/*
 * Tracks which camera the meeting uses and switches between cameras. initCamera picks the camera
 * the user saved, else the default id from ZMCameraMgr, else a fixed fallback id; it records that
 * id and applies mirroring and a front-camera policy flag for it. switchCamera stops own video if
 * it is being sent and stops cameras for the old id. It then applies mirroring and the new
 * default, notifies SwitchCamManager, and restarts video only if video was being sent before.
 * switchToSavedCamera feeds switchCamera the next id from CameraUtils.
 */
package us.zoom.component.businessline.meeting.business.camera

import android.content.Context
import com.belrozo.nydus.VideoCapturer
import com.belrozo.nydus.camera.ZMCameraMgr
import com.belrozo.videobox.util.ZMPolicyDataHelper
import kotlinx.coroutines.CoroutineScope
import us.zoom.common.capture.data.CameraDataSource
import us.zoom.common.capture.switchcam.SwitchCamManager
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.utils.CameraUtils
import us.zoom.component.businessline.meeting.utils.VideoUtils
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils

internal class SingleCameraMgr(
    private val appContext: Context,
    private val mainScope: CoroutineScope,
    private val sdk2: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
) {

    /**
     * Empty until initCamera runs. switchCamera reads and sets the camera through CameraUtils and
     * also updates this field.
     */
    private var currentCameraId = ""


    /**
     * An empty result here makes initCamera fall back to DEFAULT_CAMERA_ID.
     */
    private fun getDefaultCameraId(): String {
        return StringUtils.safeString(ZMCameraMgr.getDefaultCameraId())
    }

    fun getCurrentCameraId(): String {
        return currentCameraId
    }


    /**
     * force720P only ever sets the policy flag to true after the camera is applied; passing false
     * leaves the flag as it was.
     */
    fun initCamera(force720P: Boolean = false) {
        // takeIf treats a saved empty id the same as no saved choice, so the default id is tried
        // next.
        var cameraId = CameraDataSource.getInstance().userSelectedCamera!!.takeIf { it.isNotEmpty() }
        if (cameraId == null) {
            cameraId = getDefaultCameraId()
        }
        // Example: if both the saved id and the default id are empty, the field becomes "1" and an
        // error is logged.
        if (cameraId.isNotEmpty()) {
            currentCameraId = cameraId
            applyCamera(cameraId)
        } else {
            currentCameraId = DEFAULT_CAMERA_ID
            applyCamera(DEFAULT_CAMERA_ID)
            Logger2.error(TAG, "initCamera failed, cannot get default camera, fallback to $DEFAULT_CAMERA_ID")
        }
        if (force720P) {
            ZMPolicyDataHelper.getInstance().setBooleanValue(170, true)
        }
    }

    /**
     * Returns false without touching any camera when CameraUtils has no next id; otherwise it
     * returns switchCamera's result.
     */
    fun switchToSavedCamera(isUserSelect: Boolean = false): Boolean {
        val nextCameraId = CameraUtils.getNextCameraId()
        if (nextCameraId.isNotEmpty()) {
            return switchCamera(nextCameraId, isUserSelect)
        }
        return false
    }

    /**
     * Both the mirror effect and the policy flag follow whether the id is a front camera.
     */
    private fun applyCamera(cameraID: String) {
        val isFront = VideoUtils.isFrontCameraId(cameraID)
        val confInstInfo = sdk2.getSdkContainer().meeting.getCurrentConfInstInfo()
        sdk2.getSdkContainer().video.getVideoControl().setMirrorEffect(confInstInfo, cameraID, isFront)
        ZMPolicyDataHelper.getInstance().setBooleanValue(199, isFront)
    }

    fun switchCamera(cameraId: String, isUserSelect: Boolean = false): Boolean {
        Logger2.info(TAG, "[switchCamera] is called, cameraId=${cameraId}, isUserSelect=$isUserSelect")
        // With no cameras, nothing changes, and the currentCameraId field keeps its old value.
        if (CameraUtils.getNumberOfCameras() <= 0) {
            Logger2.info(TAG, "[switchCamera] NumberOfCameras <=0")
            return false
        }

        val confInstInfo = sdk2.getSdkContainer().meeting.newConfInstInfo(9)
        val videoControl = sdk2.getSdkContainer().video.getVideoControl()
        val isSendingVideo = videoControl.isVideoVisible(confInstInfo)
        // This local shadows the field and comes from CameraUtils, so the no-change check uses the
        // id that CameraUtils reports, not the field.
        val currentCameraId = CameraUtils.getCurrentCameraId()
        // If the requested camera is already in use but video is off, the full switch path still
        // runs.
        if (cameraId == currentCameraId && isSendingVideo) {
            Logger2.info(TAG, "[switchCamera] CameraId isSendingVideo and not change")
            return true
        }

        if (isSendingVideo) {
            Logger2.info(TAG, "[switchCamera] stopMyVideo")
            // If stopping video fails, this returns false before any camera state has changed.
            if (!VideoUtils.startOrStopMyVideo(false).first) {
                return false
            }
        }
        // Cameras for the old id are stopped before the new id is made the default.
        SwitchCamManager.getInstance().stopAllCameras(currentCameraId)
        val isFront = VideoUtils.isFrontCameraId(cameraId)
        videoControl.setMirrorEffect(confInstInfo, cameraId, isFront)
        CameraUtils.setDefaultCamera(cameraId)
        this.currentCameraId = cameraId

        // Only a switch the user chose is saved as userSelectedCamera and clears the saved zoom
        // status.
        if (isUserSelect) {
            CameraDataSource.getInstance().userSelectedCamera = cameraId
            VideoCapturer.getInstance().clearSavedZoomStatus()
        }

        SwitchCamManager.getInstance().notifyAllCameras(cameraId)
        // Video that was off before the switch stays off, and the switch counts as successful.
        if (!isSendingVideo) {
            return true
        }
        // The camera has already been switched at this point, so a false result here only means
        // video did not restart.
        return VideoUtils.startOrStopMyVideo(true, showDialogWhenStartFailed = false).first == true
    }


    companion object {
        private const val TAG = "ZmSingleCameraMgr"

        /**
         * Used by initCamera only when neither a saved nor a default camera id is available.
         */
        private const val DEFAULT_CAMERA_ID: String = "1"
    }

}

package us.zoom.component.businessline.meeting.utils

import com.belrozo.nydus.camera.ZMCameraCharacteristic
import com.belrozo.nydus.camera.ZMCameraMgr
import com.belrozo.uvc.USBMonitor
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.MediaDevice
import com.belrozo.videobox.util.ZMPolicyDataHelper
import us.zoom.common.capture.data.CameraDataSource
import us.zoom.common.capture.utils.CaptureRotationUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R

/**
 * Camera related utility functions
 */
object CameraUtils {

    private const val TAG: String = "ZmCameraUtils"

    /**
     * Update the local video flip policy for the given camera, if required.
     * @param camId current camera id
     * @return the flip value in effect after the update
     */
    fun updateFrontCameraPolicy(camId: String): Boolean {
        val currentCamId = SwitchRequest.isLocalVideoFlipped()
        val newCamId =
            if (!SwitchRequest.isFlipSetByUser()) {
                isFrontCamera(camId)
            } else {
                currentCamId
            }
        if (currentCamId != newCamId) {
            ZMPolicyDataHelper.getInstance().setBoolean(199, newCamId)
        }

        return newCamId
    }

    /**
     * Get the ID of current camera
     * @return Camera ID
     */
    fun getCurrentCameraId(): String {
        val meetingSDKMgr = MeetingSDKMgr
        val confInstInfo =
            MeetingSDKMgr.getSdkContainer().meeting.newConfInstInfo(9)
        // When no camera name is available, this returns an empty string instead of null.
        return MeetingSDKMgr.getSdkContainer().video.getVideoControl().getCameraName(confInstInfo) ?: ""
    }


    /**
     * Check if the camera is front-facing based on its ID
     * @return true if the camera is front-facing, false otherwise
     */
    fun isFrontCamera(
        camId: String?,
    ): Boolean {
        // A null id counts as not front-facing without asking ZMCameraMgr.
        if (camId == null) {
            return false
        }
        if (ZMCameraMgr.isFrontCamera(camId)) {
            return true
        }
        return false
    }

    /**
     * Sets the default camera and notifies the SDK
     * @param cameraId The ID of the camera to set as default
     */
    fun setDefaultCamera(cameraId: String?) {
        // Logged before the check, so null and empty ids still appear in the log even though they
        // change nothing.
        Logger2.e(TAG, "setDefaultDevice: cameraId=[$cameraId]")
        if (cameraId.isNullOrEmpty()) {
            return
        }
        val meetingSDKMgr = MeetingSDKMgr
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting
            .newConfInstInfo(9)
        MeetingSDKMgr.getSdkContainer().video.getVideoControl().setMirrorEffect(
            confInstInfo, cameraId, VideoUtils.isFrontCameraId(cameraId)
        )
    }

    /**
     * Returns the camera ID that is next in the list of available cameras, or the first camera if no next camera is available.
     * @return The next camera ID.
     */
    fun getNextCameraId(): String {
        val meetingSDKMgr = MeetingSDKMgr
        val currentConfInstInfo = MeetingSDKMgr.getSdkContainer().meeting.newConfInstInfo(9)
        val curCamId = MeetingSDKMgr.getSdkContainer().video.getVideoControl().getCameraName(currentConfInstInfo)
        val cams = getCameraList(currentConfInstInfo)
        // An empty string means there is no next camera: either there are no devices, or the
        // current camera is not in the list.
        if (cams.isEmpty()) {
            Logger2.info(TAG, "[getNextCameraId] failed, no devices")
            return ""
        }
        val camList = cams.map { it.deviceId }
        val curDelta = camList.indexOf(curCamId)
        if (curDelta == -1) {
            Logger2.info(TAG, "[getNextCameraId] failed, devices not contain curCamId")
            return ""
        }
        val listSize: Int = cams.size
        // Wraps to the first entry. With 3 cameras and the current one at index 2, the next index
        // is 0. With a single listed camera, for example when getCameraList reduces the list to a
        // USB camera, the current camera is returned again.
        val nextIndex = curDelta + 1
        val index = if (nextIndex < listSize) {
            nextIndex
        } else {
            0
        }
        val camera = cams.getOrNull(index) ?: return ""
        // A device with a null id also yields an empty string.
        return camera.deviceId ?: ""
    }

    /**
     * Return a resource representation for the type of camera facing
     *
     * @param cameraId A String ID for camera
     * @return R.string.zm_accessibility_current_front_camera_23059 if camera characteristics
     * indicates FACING_FRONT
     * R.string.zm_accessibility_current_back_camera_23059 if camera characteristics
     * indicates FACING_BACK
     * R.string.zm_accessibility_current_external_camera_852426  if camera characteristics
     * indicates FACING_EXTERNAL
     * R.string.zm_mi_switch_camera default case
     */
    fun getCameraFacingStringRes(cameraId: String):Int {
        return when (ZMCameraMgr.getCameraFacing(cameraId)) {
            ZMCameraCharacteristic.FACING_FRONT -> R.string.zm_accessibility_current_front_camera_23059
            ZMCameraCharacteristic.FACING_BACK -> R.string.zm_accessibility_current_back_camera_23059
            ZMCameraCharacteristic.FACING_EXTERNAL -> R.string.zm_accessibility_current_external_camera_852426
            else -> R.string.zm_mi_switch_camera
        }
    }

    /**
     * Restarts rendering of the current camera with its current rotation
     */
    fun refreshCameraDevice() {
        val meetingSDKMgr = MeetingSDKMgr
        val currentConfInstInfo = MeetingSDKMgr.getSdkContainer().meeting.newConfInstInfo(9)
        val videoControl = MeetingSDKMgr.getSdkContainer().video.getVideoControl()
        // Nothing is restarted when no camera is current. The rotation for the app context is
        // converted to an index before it is passed on.
        videoControl.getCameraName(currentConfInstInfo)?.let { cameraId ->
            videoControl.startRendererWithDevice(
                currentConfInstInfo,
                CaptureRotationUtils.rotationToIndex(
                    CaptureRotationUtils.getRotationForContext(meetingSDKMgr.appContext, cameraId)
                ), 0L,
                cameraId
            )
        }
    }

    /**
     * Gets the number of cameras on the device
     *
     * @return int value representing number of available cameras
     */
    fun getNumberOfCameras(): Int  {
        return ZMCameraMgr.getNumberOfCameras()
    }

    /**
     * A user-selected camera always wins. An empty selection falls back to getDefaultCameraToUse.
     */
    fun getPreferredCameraId(): String {
        val userCameraId: String = CameraDataSource.getInstance().getUserSelectedCamera()
        if (userCameraId.isEmpty()) {
            return StringUtils.safeString(getDefaultCameraToUse())
        }
        return userCameraId
    }

    /**
     * Order of preference: a current camera picked by the rules below, but only if it is still in
     * the device list; then ZMCameraMgr's default; then the empty string.
     */
    fun getDefaultCameraToUse(preferLastSelectedCamera: Boolean = false): String {
        val meetingSDKMgr = MeetingSDKMgr
        val meetingModule = meetingSDKMgr.getSdkContainer().meeting
        val confInstInfo = meetingModule.getPendingConfInstInfo()
        val participantCount = meetingModule.getInfoQuery().getParticipantCount(confInstInfo)
        val hostStatusInfo: String = ""
        // Unless preferLastSelectedCamera is set or the participant count is 5, 6, 10, 11 or 12,
        // only a non-internal current camera is kept. An internal one becomes the empty string,
        // which skips the list check below.
        val activeCamId: String = if (
            !preferLastSelectedCamera && participantCount != 6 && participantCount != 5 &&
            participantCount != 10 && participantCount != 11 && participantCount != 12
        ) {
            val currentCamId = getCurrentCameraId()
            if (!ZMCameraMgr.isInternalCameraId(currentCamId)) {
                Logger2.info(
                    TAG, "getDefaultCameraToUse, last used camera " +
                            "is not internal camera, lastId=$currentCamId"
                )
                currentCamId
            } else {
                hostStatusInfo
            }
        } else {
            // In this branch any non-empty current camera is kept, internal or not.
            val camId = getCurrentCameraId()
            if (!StringUtils.isEmptyOrNull(camId)) {
                Logger2.info(TAG, "getDefaultCameraToUse, failover, camId=$camId")
            }

            if (!StringUtils.isEmptyOrNull(camId)) {
                camId
            } else {
                ""
            }
        }

        // The candidate is returned only when the current device list contains it. Otherwise it
        // falls through to the default camera.
        if (!StringUtils.isEmptyOrNull(activeCamId)) {
            val newConfInstInfo =
                MeetingSDKMgr.getSdkContainer().meeting
                    .newConfInstInfo(9)

            val cams =  getCameraList(newConfInstInfo)
            val camList = cams.map { it.deviceId }
            if (camList.indexOf(activeCamId) != -1) {
                return activeCamId
            }
        }

        return ZMCameraMgr.getDefaultCameraId() ?: hostStatusInfo
    }

    /**
     * A null device-list proto gives an empty list. The returned list is new on each call, so
     * callers may change it.
     */
    fun getCameraList(info: ConfInstInfo): MutableList<MediaDevice> {
        val list = mutableListOf<MediaDevice>()
        val mediaDeviceList: ConfAppProtos.ZmMediaDeviceListProto? = MeetingSDKMgr.getSdkContainer().video.getVideoControl()
            .getMediaDeviceList(info)
        if (mediaDeviceList != null) {
            val mediaDevicesList = mediaDeviceList.mediaDevicesList
            mediaDevicesList?.forEach { mediaDeviceProto ->
                list.add(
                    MediaDevice(
                        mediaDeviceProto.devideID,
                        mediaDeviceProto.deviceName,
                        mediaDeviceProto.isSelected
                    )
                )
                Logger2.info(TAG, "[getCameraList] called, getCamList, deviceID=${mediaDeviceProto.devideID}")
            }
        }
        // With no cameras listed, the USB monitor is not consulted.
        if (list.isEmpty()) {
            return list
        }
        val usbMonitor = USBMonitor.getInstance()
        val uniqueIds = usbMonitor.getDeviceIds()
        if (uniqueIds.isEmpty()) {
            return list
        }
        // A connected USB camera, if listed, becomes the only entry
        val camInfo: MediaDevice? = list.firstOrNull { it.deviceId in uniqueIds}
        // If several listed devices are USB devices, only the first one survives. If none are, the
        // full list is returned unchanged.
        if (camInfo != null) {
            list.clear()
            list.add(camInfo)
        }
        return list
    }

}

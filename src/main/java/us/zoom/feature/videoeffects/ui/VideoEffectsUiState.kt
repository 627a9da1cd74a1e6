package us.zoom.feature.videoeffects.ui

/** The camera part of the video effects page: the selected camera, whether its video runs and the switch-camera button. */
data class VideoEffectsUiState(
    val selectedCameraId: String = "",
    val isVideoStarted: Boolean = false,
    val isShowSwitchCam: Boolean = false,
    val cameraFacing: Int = 0,
)

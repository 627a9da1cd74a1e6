/*
 * Carries the waiting-room splash content; only layoutType and videoDownloadPercent can change
 * after construction, and video starts muted.
 */
package us.zoom.component.features.joinflow.waitingroom.data

data class WaitingRoomSplashData(
    var layoutType: WaitingRoomLayoutType = WaitingRoomLayoutType.DEFAULT,
    val title: String = "",
    val description: String = "",
    val defaultImgPath: String = "",
    val logoPath: String = "",
    val videoPath: String = "",
    val videoDownloadStatus: Int = 0,
    val isVideoMute: Boolean = true,
    var videoDownloadPercent: Float = 0f,
) {
    /**
     * Muted gives 0.0, unmuted gives 1.0, with no level between.
     */
    val videoVolume: Float
        get() = if (isVideoMute) 0.0f else 1.0f
}

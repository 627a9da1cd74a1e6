/*
 * Holds the state of an audio and video preview screen and derives the icons, accessibility text
 * and availability checks a Compose UI reads from it. Callers pass plain flags plus optional click
 * and selection callbacks, and the UI reads them back unchanged. The mic icon and the audio
 * description both check for the phone case first, when audioDisableReason is 16, and only then
 * look at isAudioOn, so the two stay in step. The icon getters are composable because they load
 * vector resources, so they can only be read during composition.
 */
package us.zoom.component.features.joinflow.avpreview.data

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import us.zoom.component.clientbase.uicore.image.ImageData
import us.zoom.videomeetings.R

/**
 * Every field has a default, so an instance built with no arguments has audio and video enabled
 * but off, no menu or dialogs, and an empty audio list.
 */
data class AVPreviewUIState(
    val showInThumbnail: Boolean = false,

    // mic
    val audioEnable: Boolean = true,
    val isAudioOn: Boolean = false,
    val audioDisableReason: Int = 0,
    val voipAvailable: Boolean = false,
    val onAudioDisableClick: (() -> Unit)? = null,

    // video
    val videoEnable: Boolean = true,
    val isVideoOn: Boolean = false,
    val videoDisableReason: Int = 0,
    val onVideoDisableClick: (() -> Unit)? = null,
    val hasCameraPermission: Boolean = false,
    val cameraId: String = "",
    val rotation: Int = 0,
    val onRenderHandleChanged: ((Long) -> Unit)? = null,
    val show3DAvatar: Boolean = false,
    val userPic: ImageData = ImageData(),

    // show menu
    val showMenu: Boolean = false,
    val showJoinAudioBtn: Boolean = false,
    val showVBBtn: Boolean = false,
    val cameraSwitchBtnAxTextId: Int? = null,
    val supportSwitchCamera: Boolean = true,
    val onClickMenuJoinAudio: () -> Unit = {},
    val onClickMenuChoseVB: () -> Unit = {},
    val onClickMenuCameraSwitch: () -> Unit = {},

    val showCameraPermissionUnableAccessDialog: Boolean = false,
    val onCameraPermissionUnableAccessDialogConfirm: () -> Unit = {},

    // audio selection
    val showAudioSelectDialog: Boolean = false,
    val audioChoiceType: AVPreviewAudioType =
        AVPreviewAudioType.AUDIO_NONE,
    val audioSelectItems: List<Pair<AVPreviewAudioType, String>> = ArrayList(),
    val onAudioSelectDialogConfirm: (() -> Unit)? = null,
    val onAudioSelectItems: ((Int) -> Unit)? = null,
) {
    val audioIcon: ImageVector
        @Composable
        get() {
            val id =
                when {
                    // Reason 16 takes priority over isAudioOn: with reason 16 and isAudioOn true,
                    // the phone icon is still shown.
                    audioDisableReason == 16 -> {
                        R.drawable.icon_av_preview_phone
                    }

                    isAudioOn -> {
                        R.drawable.icon_av_preview_mic_on
                    }

                    else -> {
                        R.drawable.icon_av_preview_mic_off
                    }
                }
            return ImageVector.vectorResource(id = id)
        }

    // Returns a string resource id, not text, and uses the same branch order as audioIcon so the
    // icon and its description agree.
    fun getAudioDescription(): Int =
        if (audioDisableReason == 16) {
            R.string.zm_accessibility_av_preview_audio_phone_971760
        } else if (isAudioOn) {
            R.string.zm_description_plist_status_audio_on
        } else {
            R.string.zm_description_plist_status_audio_off
        }

    val videoIcon: ImageVector
        @Composable
        get() {
            val id =
                if (isVideoOn) {
                    R.drawable.icon_av_preview_video_on
                } else {
                    R.drawable.icon_av_preview_video_off
                }
            return ImageVector.vectorResource(id = id)
        }

    // Neither audio nor video is disabled with reason 64.
    fun isAudioAndVideoAvailable(): Boolean =
        audioDisableReason != 64 && videoDisableReason != 64

    // These two checks split the video-off case by show3DAvatar, and both are false whenever
    // isVideoOn is true.
    fun isVideoOffWithAvatar(): Boolean = !isVideoOn && show3DAvatar

    fun isVideoOffAndNoAvatar(): Boolean = !isVideoOn && !show3DAvatar

    // Needs all three flags, so video on without camera permission gives false.
    fun isCameraSwitchAvailable(): Boolean =
        supportSwitchCamera && isVideoOn && hasCameraPermission
}

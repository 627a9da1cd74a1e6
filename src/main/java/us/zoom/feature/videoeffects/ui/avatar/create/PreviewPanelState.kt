/*
 * Describes the create-avatar preview panel. Every visibility flag defaults to false, and the
 * resource ids and both bitmaps default to null, so a default instance shows nothing.
 */
package us.zoom.feature.videoeffects.ui.avatar.create

import android.graphics.Bitmap

data class ZmCreateAvatarPreviewPanelState(
    val showCameraPreview: Boolean = false,
    val showPicturePreview: Boolean = false,
    val showBuildingProgress: Boolean = false,
    val showAvatarPreview: Boolean = false,
    val showError: Boolean = false,
    val showCloseBtn: Boolean = false,
    val showSwitchCameraBtn: Boolean = false,
    val cameraId: String = "",
    val cameraBtnAxTextId: Int? = null,
    val errorMessageId: Int? = null,
    val imagePreviewBitmap: Bitmap? = null,
    val avatarPreviewBitmap: Bitmap? = null,
)

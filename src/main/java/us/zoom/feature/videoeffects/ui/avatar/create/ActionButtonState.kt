/*
 * Holds which create-avatar action buttons are visible; every flag defaults to false, so a default
 * instance shows none.
 */
package us.zoom.feature.videoeffects.ui.avatar.create

data class ZmCreateAvatarActionButtonState(
    val showTakePicture: Boolean = false,
    val showUseImage: Boolean = false,
    val showSelectImage: Boolean = false,
    val showBuildMyself: Boolean = false,
    val showStyleAvatar: Boolean = false,
    val showRetry: Boolean = false,
)

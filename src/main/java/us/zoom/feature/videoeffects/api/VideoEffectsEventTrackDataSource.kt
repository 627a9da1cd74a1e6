/*
 * Records avatar-related user clicks, and each call returns a Boolean result.
 */
package us.zoom.feature.videoeffects.api

interface VideoEffectsEventTrackDataSource {
    fun trackClickAvatarTab(): Boolean

    fun trackClickApplyAvatar(): Boolean

    fun trackClickSelectImage(): Boolean

    fun trackClickTakePicture(): Boolean

    fun trackClickBuildMyself(): Boolean
}

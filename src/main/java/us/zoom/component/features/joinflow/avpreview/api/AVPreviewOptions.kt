/*
 * Supplies join-time audio and video settings for the preview. Each query has a default, with
 * video preview on and the rest off. Implementers must provide only the two preset calls and the
 * confirm call.
 */
package us.zoom.component.features.joinflow.avpreview.api

interface AVPreviewOptions {
    fun isAutoMuteOnJoin(): Boolean {
        return false
    }

    fun isVideoPreviewEnabled(): Boolean {
        return true
    }

    fun isAudioAutoJoinEnabled(): Boolean {
        return false
    }

    fun userJoinVoip(): Boolean {
        return false
    }

    fun getCanJoinVoIP(): Boolean = false

    fun getShowInThumbnail(): Boolean = false

    fun userPresetAudioStatus(audioOn: Boolean): Boolean

    fun userPresetVideoStatus(videoOn: Boolean): Boolean

    fun userConfirmAudioType(audioChoice: Int)
}

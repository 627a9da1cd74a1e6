/*
 * Lists the three audio paths a user can pick when joining.
 */
package us.zoom.component.features.joinflow.avpreview.data

enum class AVPreviewAudioType {
    AUDIO_VOIP,
    AUDIO_PHONE,
    AUDIO_NONE
}

/*
 * Speaker page layout flags, both false until the controller sets them.
 */
package us.zoom.component.businessline.meeting.feature.scene.speaker.data

data class SpeakerUIState(
    val showStripeVideo: Boolean = false,
    val autoAspectRatio: Boolean = false
)

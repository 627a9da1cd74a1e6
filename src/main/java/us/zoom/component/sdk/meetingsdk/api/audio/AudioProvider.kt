package us.zoom.component.sdk.meetingsdk.api.audio

/**
 * Provider for audio controller.
 */
interface AudioProvider {
  /**
   * Every AudioController call takes a ConfInstInfo selecting the conference instance.
   */
  fun getAudioController(): AudioController
}

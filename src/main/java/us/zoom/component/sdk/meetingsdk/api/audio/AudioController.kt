package us.zoom.component.sdk.meetingsdk.api.audio

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Controller for audio.
 */
interface AudioController {
  /**
   * Get audio state
   * @param info Conference instance info
   * @return Audio state
   */
  fun getAudioState(info: ConfInstInfo): Int

  /**
   * Set audio by guid
   * @param info Conference instance info
   * @param guid Audio guid
   */
  fun setAudioByGuid(info: ConfInstInfo, guid: String): Boolean

  /**
   * Set audio enabled
   * @param info Conference instance info
   * @param enabled Enable audio
   */
  fun setAudioEnabled(info: ConfInstInfo, enabled: Boolean): Boolean

  /**
   * Adjust volume
   * @param info Conference instance info
   * @param up Raise or lower the volume
   * @param percent Percent
   */
  fun adjustVolume(info: ConfInstInfo, up: Boolean, percent: Int): Boolean

  /**
   * Set volume
   * @param info Conference instance info
   * @param value Volume
   */
  fun setVolume(info: ConfInstInfo, value: Float): Boolean

  /**
   * Set voice type
   * @param info Conference instance info
   * @param voiceType Voice type
   */
  fun setVoiceType(info: ConfInstInfo, voiceType: Int)

  /**
   * Set mute audio by user
   * @param info Conference instance info
   * @param userId User ID
   * @return true if operation was successful, false otherwise
   */
  fun setUserMuted(info: ConfInstInfo, userId: Long): Boolean

  /**
   * Get microphone level
   * @param info Conference instance info
   * @return Microphone level
   */
  fun getMicLevel(info: ConfInstInfo): Int

  /**
   * Set speaker on/off
   * @param info Conference instance info
   * @param bOn Speaker on/off
   */
  fun setSpeakerOn(info: ConfInstInfo, bOn: Boolean): Boolean

  /**
   * Check if audio is muted
   * @param info Conference instance info
   * @return true if audio is muted, false otherwise
   */
  fun isMuted(info: ConfInstInfo): Boolean

  /**
   * Set audio connected
   * @param info Conference instance info
   * @param connected Audio connected
   */
  fun setConnected(info: ConfInstInfo, connected: Boolean): Boolean

  /**
   * Get audio device
   * @param info Conference instance info
   */
  fun getAudioDevice(info: ConfInstInfo): Any

  /**
   * Set device on/off
   * @param info Conference instance info
   * @param on Device on/off
   */
  fun setDeviceOn(info: ConfInstInfo, on: Boolean): Boolean

  /**
   * Get volume level
   * @param info Conference instance info
   * @return Volume level
   */
  fun getVolumeLevel(info: ConfInstInfo): Float

  /**
   * Set mute state
   * @param info Conference instance info
   * @param bOn Mute state
   */
  fun setMuteState(info: ConfInstInfo, bOn: Boolean)

  /**
   * Check if audio is recording
   * @param info Conference instance info
   * @return true if audio is recording, false otherwise
   */
  fun isRecording(info: ConfInstInfo): Boolean

  /**
   * Set loudspeaker on/off
   * @param info Conference instance info
   * @param loudSpeakerOn Loudspeaker on/off
   */
  fun setLoudspeakerOn(info: ConfInstInfo, loudSpeakerOn: Boolean): Int

  /**
   * Get audio source
   * @param info Conference instance info
   */
  fun getAudioSource(info: ConfInstInfo): Any

  /**
   * Set source enabled
   * @param info Conference instance info
   * @param enabled Source enabled
   */
  fun setSourceEnabled(info: ConfInstInfo, enabled: Boolean): Boolean

  /**
   * Check if headset is used
   * @param info Conference instance info
   */
  fun isHeadset(info: ConfInstInfo): Boolean

  /**
   * Set headset on/off
   * @param info Conference instance info
   * @param bOn Headset on/off
   */
  fun setHeadsetOn(info: ConfInstInfo, bOn: Boolean): Boolean

  /**
   * Check if audio is ready
   * @param info Conference instance info
   * @return true if audio is ready, false otherwise
   */
  fun isAudioReady(info: ConfInstInfo): Boolean

  /**
   * Set audio ready
   * @param info Conference instance info
   * @param enable Audio ready
   */
  fun setAudioReady(info: ConfInstInfo, enable: Boolean): Boolean

  /**
   * Start audio
   * @param info Conference instance info
   */
  fun startAudio(info: ConfInstInfo)

  /**
   * Set mute on entry
   * @param info Conference instance info
   * @param bOn Mute on entry
   */
  fun setMuteOnEntry(info: ConfInstInfo, bOn: Boolean)

  /**
   * Get audio level
   * @param info Conference instance info
   * @return Audio level
   */
  fun getAudioLevel(info: ConfInstInfo): Int

  /**
   * Check if audio is muted
   * @param info Conference instance info
   * @return true if audio is muted, false otherwise
   */
  fun isAudioMuted(info: ConfInstInfo): Boolean

  /**
   * Check if audio is playing
   * @param info Conference instance info
   * @return true if audio is playing, false otherwise
   */
  fun isAudioPlaying(info: ConfInstInfo): Boolean

  /**
   * Stop audio
   * @param info Conference instance info
   */
  fun stopAudio(info: ConfInstInfo)

  /**
   * Check if audio is connected
   * @param info Conference instance info
   */
  fun isAudioConnected(info: ConfInstInfo): Boolean

  fun canUnmuteByModerated(info: ConfInstInfo): Boolean
}

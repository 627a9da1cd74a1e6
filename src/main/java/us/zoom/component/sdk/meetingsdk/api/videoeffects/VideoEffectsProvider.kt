package us.zoom.component.sdk.meetingsdk.api.videoeffects

/**
 * Interface for providing access to video effect controls.
 * Serves as a central point for accessing different video effect capabilities.
 */
interface VideoEffectsProvider {

    /**
     * Gets the video filter control interface.
     * @return VideoFilterControl interface
     */
    fun getVideoFilterControl(): VideoFilterControl

    /**
     * Gets the video image effect control interface.
     * @return VideoImageEffectControl interface
     */
    fun getVideoImageControl(): VideoImageEffectControl

    /**
     * Gets the video effect control interface.
     * @return VideoEffectControl interface
     */
    fun getVideoEffectControl(): VideoEffectControl

    /**
     * Gets the face makeup control interface.
     * @return FaceMakeupControl interface
     */
    fun getFaceMakeupControl(): FaceMakeupControl

    /**
     * Gets the video background control interface.
     * @return VideoBackgroundControl interface
     */
    fun getVideoBackgroundControl(): VideoBackgroundControl

    /**
     * Gets the avatar effect control interface.
     * @return AvatarEffectControl interface
     */
    fun getAvatarEffectControl(): AvatarEffectControl
}

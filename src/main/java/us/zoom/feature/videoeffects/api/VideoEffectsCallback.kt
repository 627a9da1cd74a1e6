/*
 * Defines the listener events for effect updates, download results and biometric prompts. Every
 * method has an empty default body, so implementers override only the events they need.
 */
package us.zoom.feature.videoeffects.api

interface VideoEffectsCallback {

    fun onVideoEffectsUpdated() {}

    fun onCustom3DAvatarAllElementsInAvatarDownloaded(result: Boolean, type: Int, index: Int) {}

    fun onCustom3DAvatarAllElementsInDefaultComponentDownloaded(result: Boolean) {}

    fun onCustom3DAvatarElementDownloaded(result: Boolean, type: Int, index: Int, category: Int) {}

    fun onFaceMakeupDataDownloaded(result: Boolean, type: Int, index: Int, category: Int) {}

    fun onNeedPromptBiometricDisclaimer() {}

    fun onVideoFaceAttributeStatusChanged(status: Int) {}
}

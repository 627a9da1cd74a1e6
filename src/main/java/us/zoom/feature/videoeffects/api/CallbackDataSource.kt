/*
 * Registers and unregisters VideoEffectsCallback listeners for video effects events.
 */
package us.zoom.feature.videoeffects.api

interface CallbackDataSource {
    fun registerVECallback(callback: VideoEffectsCallback)

    fun unregisterVECallback(callback: VideoEffectsCallback)
}

/*
 * Accepts callback registration and removal but keeps no reference to any callback, so a
 * registered callback is never invoked from here.
 */
package us.zoom.feature.videoeffects.error

import us.zoom.feature.videoeffects.api.CallbackDataSource
import us.zoom.feature.videoeffects.api.VideoEffectsCallback

/**
 * Fake implementation of CallbackDataSource, does nothing
 *
 */
class FakeCallbackDataSource : CallbackDataSource {

    override fun registerVECallback(callback: VideoEffectsCallback) {
    }

    override fun unregisterVECallback(callback: VideoEffectsCallback) {
    }

    companion object {
        private const val SOURCE_NAME = "FakeCallbackDataSource"
    }
}

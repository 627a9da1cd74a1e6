/*
 * Reports studio effects as always supported; reset and release do nothing, so calls need no
 * order.
 */
package us.zoom.feature.videoeffects.data.studioeffect

class StudioEffectRepository() {

    companion object {
        private const val TAG = "ZmStudioEffectRepository"
    }

    fun isSupported(): Boolean {
        return true
    }

    fun reset() {
        // Nothing to do.
    }

    fun release() {
        // Nothing to do.
    }
}

/*
 * Reports studio effects as not applied: applyOnRender returns false with an empty background
 * string.
 */
package us.zoom.feature.videoeffects.domain

class StudioEffectUseCase {

    companion object {
        private const val TAG = "ZmStudioEffectUseCase"
    }

    fun applyOnRender(renderInfo: Long): Pair<Boolean, String> {
        return false to ""
    }

    fun stopRender() {
    }
}

/*
 * Turns background erasing on or off. While immersive view is off, erasing is always disabled and
 * false is returned; otherwise the flag decides, and the repository reports whether erasing took
 * effect.
 */
package us.zoom.feature.videoeffects.domain

import us.zoom.feature.videoeffects.data.erasebackground.EraseBackgroundRepository

class EraseBackgroundUseCase(
    val ebRepo: EraseBackgroundRepository
) {
    companion object {
        private const val TAG = "ZmEraseBackgroundUseCase"
    }

    fun applyEraseBackground(isImmersiveViewApplied: Boolean, shouldEraseMyVideoBackground: Boolean): Boolean {
        if (!isImmersiveViewApplied) {
            ebRepo.disableEraseBackground()
            return false
        }
        if (shouldEraseMyVideoBackground) {
            ebRepo.enableEraseBackground()
        } else {
            ebRepo.disableEraseBackground()
        }
        return ebRepo.isEbApplied()
    }
}
